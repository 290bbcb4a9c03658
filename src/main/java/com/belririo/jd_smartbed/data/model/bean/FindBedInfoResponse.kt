/*
 * Carries one bed device's id, names, model ids and version strings, and makes them Parcelable.
 * writeToParcel writes the ten fields in declaration order, and Creator.createFromParcel reads
 * them back in exactly that order, so adding or moving a field means changing both in step.
 */
package com.belririo.jd_smartbed.data.model.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class FindBedInfoResponse(
    var device_id: String="",//设备id
    var custom_name: String="",//自定义名称
    var bed_type_id: Int=0,//床型号id
    var bind_flag: Int=0,// 绑定标志
    var bed_type: String="",//床型号类型
    var real_bed_type_id: Int=0,//实际型号id
    var real_bed_type: String="",// 实际型号名称
    var hardware_version: String="",//硬件版本
    var software_version: String="",//软件版本
    var ip_address: String="",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FindBedInfoResponse> = Creator()
    }

    class Creator : Parcelable.Creator<FindBedInfoResponse> {
        override fun createFromParcel(source: Parcel): FindBedInfoResponse {
            // Each read must match the type and position of the matching write. The !! holds
            // because writeToParcel only writes non-null strings.
            return FindBedInfoResponse(
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!! )
        }

        override fun newArray(size: Int): Array<FindBedInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(device_id)
        writeString(custom_name)
        writeInt(bed_type_id)
        writeInt(bind_flag)
        writeString(bed_type)
        writeInt(real_bed_type_id)
        writeString(real_bed_type)
        writeString(hardware_version)
        writeString(software_version)
        writeString(ip_address)
    }
}
