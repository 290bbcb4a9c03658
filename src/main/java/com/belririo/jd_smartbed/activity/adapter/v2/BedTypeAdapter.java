/*
 * Backs an AdapterView of bed types taken from a JSONArray. select holds the chosen bed_type text,
 * and special holds the id of the recommended type. getView styles each row from these two values
 * and tells SelectBedTypeView whenever it draws the selected row. The setters only change fields,
 * so the caller must refresh the list itself.
 */
package com.belririo.jd_smartbed.activity.adapter.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.view.SelectBedTypeView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class BedTypeAdapter extends BaseAdapter {

    private Context context;
    private JSONArray types;
    private SelectBedTypeView iView;

    /**
     * Compared with each row's bed_type through CommonUtils.isEquals to find the selected row.
     */
    private String select = "";

    /**
     * Id of the recommended type, -1 by default. A row shows the recommend label when its id
     * equals this value. Example: special 3 shows the label only on the row whose id is 3.
     */
    private int special = -1;

    public BedTypeAdapter(Context context, JSONArray types, SelectBedTypeView iView) {
        this.context = context;
        this.types = types;
        this.iView = iView;
    }

    @Override
    public int getCount() {
        return types.length();
    }

    /**
     * Returns null, after printing the error, when the element at position is not a JSON object.
     */
    @Override
    public Object getItem(int position) {
        JSONObject item = null;
        try {
            item = types.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    public void setTypes(JSONArray types) {
        this.types = types;
    }

    public int getSpecial() {
        return special;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row view gets its holder stored as the tag, and a reused convertView gets that
        // holder back, so findViewById runs once per view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type2, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            JSONObject type = new JSONObject(types.getString(position));
            // A row is selected when its bed_type equals select. That flag drives the icon, both
            // text colours and the background.
            boolean isSelect = CommonUtils.isEquals(select, type.getString("bed_type"));

            holder.tvType.setText(type.getString("bed_type"));

            holder.ivIcon.setImageResource(isSelect ? R.mipmap.icon_flat_selected : R.mipmap.icon_flat);

            holder.tvRecommend.setVisibility(special == type.getInt("id") ? View.VISIBLE : View.INVISIBLE);
            holder.tvRecommend.setTextColor(context.getResources().getColor(isSelect ? R.color.type_blue : R.color.tv_33));

            if (isSelect) {
                holder.bg.setVisibility(View.VISIBLE);
                holder.tvType.setTextColor(context.getResources().getColor(R.color.type_blue));
            } else {
                holder.bg.setVisibility(View.INVISIBLE);
                holder.tvType.setTextColor(context.getResources().getColor(R.color.tv_33));
            }

            // This runs on every draw of the selected row, so SelectBedTypeView may receive the
            // same position many times as the list scrolls.
            if (isSelect)
                iView.setListTurnToSelect(position);

        } catch (Exception e) {
            LogUtil.e("+++++++++++++++==error adapter");
            e.printStackTrace();
        }
        return convertView;
    }


    class ViewHolder {
        public ImageView ivIcon;
        public TextView tvType;
        public TextView tvRecommend;

        public ConstraintLayout llType;
        public LinearLayout bg;

        public ViewHolder(View view) {
            ivIcon = view.findViewById(R.id.iv_icon);
            tvType = view.findViewById(R.id.tv_type);
            tvRecommend = view.findViewById(R.id.tv_final_recommend);
            llType = view.findViewById(R.id.ll_type);
            bg = view.findViewById(R.id.bg);
        }
    }
}
