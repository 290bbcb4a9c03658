/*
 * Shows a RecyclerView list of beds taken from a JSONArray of bed objects. onBindViewHolder copies
 * the object at each position and fills in the id tail, type, name, current-bed marker and
 * bind/unbind label. It forwards delete and bind/unbind taps to AllBedView by position, and detail
 * taps by device_id. Each field is read in its own try block, so a missing key leaves only that
 * view unset.
 */
package com.belririo.jd_smartbed.activity.adapter.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.view.AllBedView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllBedAdapter extends RecyclerView.Adapter<AllBedAdapter.ViewHolder> {
    private Context context;
    private JSONArray beds;
    private AllBedView iView;

    /**
     * beds is read by index in getItemCount and during binding, so it must not be null.
     */
    public AllBedAdapter(Context context, JSONArray beds, AllBedView iView) {
        this.context = context;
        this.beds = beds;
        this.iView = iView;
    }

    /**
     * Inflates item_all_bed_2 against the parent without attaching it. The listener passed in is
     * an empty anonymous instance of the marker interface.
     */
    @Override
    public AllBedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_bed_2, parent, false);
        return new AllBedAdapter.ViewHolder(view, new ViewHolderClickListener() {
        });
    }

    @Override
    public int getItemCount() {
        return beds.length();
    }

    /**
     * Only swaps the reference. Rows change after the caller triggers a notify call on this
     * adapter.
     */
    public void setBeds(JSONArray beds) {
        this.beds = beds;
    }

    private interface ViewHolderClickListener {

    }

    /**
     * 复写onBindViewHolder方法，绑定每个条目的数据
     */
    @Override
    public void onBindViewHolder(AllBedAdapter.ViewHolder holder, int position) {
        try {
            // A non-recyclable holder's views are not handed to another position, so the click
            // listeners set below stay tied to this row.
            holder.setIsRecyclable(false);
            // getString on an object element yields its JSON text, which is parsed into a separate
            // JSONObject. If the element is not a JSON object, this throws and the whole row stays
            // unbound.
            JSONObject bed = new JSONObject(beds.getString(position));
            try {
                // Only the last 9 characters of device_id are shown; an id shorter than 9
                // characters is shown whole.
                String deviceId = bed.getString("device_id");
                // Example: device_id AB1234567890 has 12 characters, so substring(3) shows
                // 234567890.
                holder.tvBedId.setText(String.format(context.getResources().getString(R.string.id_input), deviceId.substring(Math.max(0, deviceId.length() - 9))));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // INVISIBLE rather than GONE keeps the marker's space when this bed is not the
                // selected one.
                holder.tvNow.setVisibility(bed.getBoolean("select_status") ? View.VISIBLE : View.INVISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                holder.tvBedType.setText(String.format(context.getResources().getString(R.string.bed_type_input), bed.getString("bed_type")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                holder.tvBedName.setText(bed.getString("custom_name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // The same select_status flag picks the button text: unbind for the current bed,
                // bind for the others.
                if (bed.getBoolean("select_status")) {
                    holder.btBindORUnbind.setText(context.getResources().getString(R.string.unbind));
                } else {
                    holder.btBindORUnbind.setText(context.getResources().getString(R.string.bind_bed));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Delete and bind/unbind report the position captured when the row was bound. The
                // detail tap below reports the copied object's device_id.
                holder.btDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            iView.showDelete(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                holder.btBindORUnbind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            iView.showBindOrUnbind(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                holder.clType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            iView.showDetail(bed.getString("device_id"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up each row view once, in the constructor. vhcl keeps the listener passed in by
     * onCreateViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ConstraintLayout clType;
        public ImageView ivIcon;
        public TextView tvBedId;
        public TextView tvBedType;
        public TextView tvBedName;
        public TextView tvNow;
        public TextView btDelete;
        public TextView btBindORUnbind;

        private ViewHolderClickListener vhcl;

        /**
         * 在ViewHolder的构造方法里面去findViewById初始值
         */
        public ViewHolder(View view, ViewHolderClickListener vhcl) {
            super(view);
            clType = view.findViewById(R.id.cl_type);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvBedId = view.findViewById(R.id.tv_bed_id);
            tvBedType = view.findViewById(R.id.tv_bed_type);
            tvBedName = view.findViewById(R.id.tv_bed_name);

            tvNow = view.findViewById(R.id.tv_now);
            btDelete = view.findViewById(R.id.bt_delete);
            btBindORUnbind = view.findViewById(R.id.bt_bind_or_unbind);

            this.vhcl = vhcl;
        }

        @Override
        public void onClick(View v) {
        }

    }
}
