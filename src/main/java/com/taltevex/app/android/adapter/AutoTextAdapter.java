/*
 * Serves a RecyclerView a list of strings that repeats without end. The item count is reported as
 * Integer.MAX_VALUE, and each bound position is wrapped back onto the text list, so the same texts
 * cycle as the user scrolls.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltevex.app.android.R;

import java.util.List;

public class AutoTextAdapter extends RecyclerView.Adapter {


    private List<String> texts;
    private Context context;

    public AutoTextAdapter(List<String> texts, Context context) {
        this.context = context;
        this.texts = texts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AutoTextViewHolder autoTextViewHolder = (AutoTextViewHolder) holder;
        fillViewHolder(autoTextViewHolder, position);
    }

    @Override
    public int getItemCount() {
        // Reporting the largest int lets scrolling run far past the real list; fillViewHolder maps
        // every position back into range.
        return Integer.MAX_VALUE;
    }


    class AutoTextViewHolder extends RecyclerView.ViewHolder {

        TextView text;

        public AutoTextViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.item_auto_tv);
        }
    }

    public AutoTextViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new AutoTextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_auto, parent, false));
    }


    public void fillViewHolder(AutoTextViewHolder holder, int position) {
        // Positions past the end wrap by remainder: with 3 texts, position 7 gives 7 % 3 = 1 and
        // shows texts[1], while positions 0 to 2 show their own text.
        if (position > texts.size() - 1) {
            holder.text.setText(texts.get(position % texts.size()));
        } else {
            holder.text.setText(texts.get(position));
        }
    }
}
