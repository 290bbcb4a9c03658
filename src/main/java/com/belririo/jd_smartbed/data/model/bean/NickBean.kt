/*
 * Makes a nickname and a selected flag Parcelable. writeToParcel writes nick first and then the
 * flag, and createFromParcel reads them back in that same order.
 */
package com.belririo.jd_smartbed.data.model.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class NickBean(var nick: String="", var select: Boolean=false) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NickBean> = Creator()

    }

    class Creator : Parcelable.Creator<NickBean> {

        override fun newArray(size: Int): Array<NickBean?> {
            return arrayOfNulls(size)
        }

        /**
         * Any non-zero int reads back as true, so the 1 or 0 written by writeToParcel round-trips
         * select.
         */
        override fun createFromParcel(source: Parcel) = NickBean(
            source.readString()!!, source.readInt()!=0)

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(nick)
        writeInt((if (select) 1 else 0))
    }
}
