/*
 * Lists search results in a RecyclerView, one JSONArray element per row. onBindViewHolder copies
 * each element and shows the id tail, name and optional real bed type, plus a bind button styled
 * by bind_flag. A tap hands the element to NewBedView.showBind.
 */
package com.belririo.jd_smartbed.activity.adapter.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.view.NewBedView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    private Context context;
    private JSONArray beds;
    private JSONObject bed = null;
    private NewBedView iView;

    public SearchAdapter(Context context, JSONArray beds, NewBedView iView) {
        this.context = context;
        this.beds = beds;
        this.iView = iView;
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_bed, parent, false);
        return new SearchAdapter.ViewHolder(view, new ViewHolderClickListener() {
        });
    }

    @Override
    public int getItemCount() {
        return beds.length();
    }

    /**
     * Only swaps the array. The caller triggers the refresh.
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
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // Non-recyclable holders keep each row's views and click listener bound to one
            // position.
            holder.setIsRecyclable(false);
            // device_id is read outside any inner try. A row without it drops to the outer catch,
            // and its remaining views stay as inflated.
            JSONObject bed = new JSONObject(beds.getString(position));
            String deviceId = bed.getString("device_id");

            // Shows the last 9 characters of device_id; an id shorter than 9 characters is shown
            // whole.
            holder.tvBedId.setText(String.format(context.getResources().getString(R.string.id_input), deviceId.substring(Math.max(0, deviceId.length() - 9))));

            try {
                // bind_flag 0 shows the bind text on the blue gradient button; any other value
                // shows the already-bound text on the grey button. Example: bind_flag 1 gives
                // be_binded on bt_grey_small.
                holder.btBind.setText(context.getResources().getString(bed.getInt("bind_flag") == 0 ? R.string.bind_bed : R.string.be_binded));
                holder.btBind.setBackground(context.getResources().getDrawable(bed.getInt("bind_flag") == 0 ? R.drawable.bt_gradient_blue_small : R.drawable.bt_grey_small));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // real_bed_type is optional. When it is absent, the type view keeps its layout
                // text.
                if (bed.has("real_bed_type")) {
                    holder.tvBedType.setText(String.format(context.getResources().getString(R.string.bed_type_input), bed.getString("real_bed_type")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                holder.tvBedName.setText(bed.getString("custom_name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The listener is set whatever bind_flag is. It passes the element taken from beds
            // itself, not the copy parsed above.
            holder.btBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        iView.showBind(beds.getJSONObject(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Finds the row views once per holder. vhcl keeps the listener from onCreateViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvBedName;
        public TextView tvBedId;
        public TextView tvBedType;
        public Button btBind;
        public ImageView ivIcon;

        private ViewHolderClickListener vhcl;

        /**
         * 在ViewHolder的构造方法里面去findViewById初始值
         */
        public ViewHolder(View view, ViewHolderClickListener vhcl) {
            super(view);
            tvBedName = view.findViewById(R.id.tv_bed_name);
            tvBedId = view.findViewById(R.id.tv_bed_id);
            tvBedType = view.findViewById(R.id.tv_bed_type);
            btBind = view.findViewById(R.id.bt_bind);
            ivIcon = view.findViewById(R.id.iv_icon);
            this.vhcl = vhcl;
        }

        @Override
        public void onClick(View v) {
        }

    }
}
