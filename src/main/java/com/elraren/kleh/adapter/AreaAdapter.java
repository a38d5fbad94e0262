/*
 * Binds a list of AreaEntity objects to an AdapterView, showing each area's name in one TextView
 * of a row layout chosen by the caller. The adapter keeps a reference to the caller's list, so
 * edits to that list show after a data-changed notification. Rows are recycled through a
 * ViewHolder stored in each row's tag.
 */
package com.elraren.kleh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elraren.kleh.R;
import com.elraren.kleh.entity.AreaEntity;

import java.util.List;

public class AreaAdapter extends BaseAdapter {

    private Context context;

    private List<AreaEntity> list;

    private int layoutId;

    /**
     * layoutId must contain a TextView with id area_i, because getView looks it up there.
     */
    public AreaAdapter(Context context, List<AreaEntity> list, int layoutId) {
        super();
        this.context = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //获取item的view和数据
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the layout_ attributes on the layout's root are not applied.
            convertView = LayoutInflater.from(context).inflate(layoutId,
                    null);
            holder.textView = convertView
                    .findViewById(R.id.area_i);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(list.get(position).getName());
        return convertView;
    }

    public class ViewHolder {
        TextView textView;
    }

}
