/*
 * Binds category beans to RecyclerView cells, showing each name and loading its image with
 * Picasso, and shows at most twelve cells. Each bound cell stores its position as a tag. The
 * adapter is the cells' click listener, reads that tag on a tap and passes the position to the
 * registered ClassifyClickListener.
 */
package com.taltevex.app.android.pdd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.PddClassifyBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PddClassifyAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<PddClassifyBean.DataBean> classifies;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ClassifyViewHolder.
        bindClassifyItem((PddClassifyAdapter.ClassifyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createClassifyHolder(parent, viewType);
    }

    public PddClassifyAdapter(Context context, List<PddClassifyBean.DataBean> classifies) {
        this.context = context;
        this.classifies = classifies;
    }

    public PddClassifyAdapter.ClassifyViewHolder createClassifyHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_main_classify, parent, false);
        return new PddClassifyAdapter.ClassifyViewHolder(itemView);
    }

    public void bindClassifyItem(final PddClassifyAdapter.ClassifyViewHolder holder, int position) {
        PddClassifyBean.DataBean bean = classifies.get(position);
        holder.title.setText(bean.getName());
        Picasso.get().load(bean.getImg()).into(holder.image);
        // The position is set again on every bind because RecyclerView reuses holders for other
        // rows.
        holder.container.setTag(Integer.valueOf(position));
        holder.container.setOnClickListener(this);
    }

    class ClassifyViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;

        LinearLayout container;

        public ClassifyViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.item_main_classify_iv);
            title = v.findViewById(R.id.item_main_classify_tv);
            container = v.findViewById(R.id.item_main_classify);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at twelve: with 20 categories this returns 12, and with 5 it returns 5.
        return classifies.size() < 12 ? classifies.size() : 12;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_main_classify:
                // The tag is the Integer stored by bindClassifyItem, unboxed back to the row
                // index.
                int position = (Integer) view.getTag();
                // Taps made before setClickListener has been called are ignored.
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
                break;
        }
    }

    public interface ClassifyClickListener {
        void onItemClick(int position);
    }

    /**
     * Set by PDDMainActivity.showClassify right after the adapter is attached.
     */
    ClassifyClickListener clickListener;

    public void setClickListener(ClassifyClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
