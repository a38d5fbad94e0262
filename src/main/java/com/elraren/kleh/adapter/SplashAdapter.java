/*
 * Feeds a RecyclerView an effectively endless list of splash images. The item count is
 * Integer.MAX_VALUE, and each bound position shows one of two background drawables chosen by
 * whether its index is even or odd, so scrolling alternates between them.
 */
package com.elraren.kleh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elraren.kleh.R;

public class SplashAdapter extends RecyclerView.Adapter<SplashAdapter.ViewHolder> {
    private int imgWidth;
    private Context mContext;

    public SplashAdapter(Context context) {
        super();
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_splash, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Even positions get the first background and odd ones the second, so positions 0, 2 and 4
        // show login_backg1 while 1 and 3 show login_backg2.
        if (position % 2 == 0) {
            viewHolder.item_bg.setImageResource(R.drawable.login_backg1);
        } else {
            viewHolder.item_bg.setImageResource(R.drawable.login_backg2);
        }

    }


    @Override
    public int getItemCount() {
        // With this count the list scrolls almost without end, yet only two images are ever used.
        return Integer.MAX_VALUE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_bg;

        public ViewHolder(View view) {
            super(view);
            item_bg = view.findViewById(R.id.item_bg);

        }
    }
}
