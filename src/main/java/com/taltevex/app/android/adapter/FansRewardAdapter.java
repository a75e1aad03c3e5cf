/*
 * Lists fans with their reward amounts for the current and the previous month, showing each fan's
 * avatar and Base64-decoded nickname cut to six characters. setRewards replaces the list and
 * redraws all rows, and a null list shows no rows. Rows are bound by position straight into the
 * current list.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.FansRewardBean;
import com.taltevex.app.android.util.EncodeUtil;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.view.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FansRewardAdapter extends RecyclerView.Adapter<FansRewardAdapter.RewardViewHolder> {

    private List<FansRewardBean.DataBean> rewards;
    private Context context;

    public FansRewardAdapter(Context context, List<FansRewardBean.DataBean> rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RewardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fans_reward, parent, false));
    }

    public void setRewards(List<FansRewardBean.DataBean> rewards) {
        this.rewards = rewards;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        LogUtil.log("position   " + position);

        FansRewardBean.DataBean reward = rewards.get(position);
        String nickName = reward.getNick_name();

        // The nickname is decoded from Base64 and shown only when that yields text; an empty name
        // or an empty decode result falls back to the placeholder.
        if (!TextUtils.isEmpty(nickName)) {
            String decodeName = EncodeUtil.base64Decode(nickName);
            if (!TextUtils.isEmpty(decodeName)) {
                // Names longer than six characters are cut to six, trimmed and given an ellipsis:
                // "abcde fgh" becomes "abcde..." because the cut leaves a trailing space that trim
                // removes; length counts UTF-16 chars.
                if (decodeName.length() <= 6) {
                    holder.nameText.setText(decodeName);
                } else {
                    holder.nameText.setText(decodeName.substring(0, 6).trim() + "...");
                }
            } else {
                holder.nameText.setText("木有昵称");
            }
        } else {
            holder.nameText.setText("木有昵称");
        }

        // An empty URL cancels any load still pending for the row and shows the default avatar.
        if (!TextUtils.isEmpty(reward.getHead_img()))
            Picasso.get().load(reward.getHead_img()).into(holder.headImage);
        else {
            Picasso.get().cancelRequest(holder.headImage);
            holder.headImage.setImageResource(R.mipmap.head_img);
        }

        // Amounts are shown exactly as the bean returns them, after a yuan sign, with no number
        // formatting.
        holder.curMonthText.setText("¥" + reward.getCur_month_money());
        holder.lastMonthText.setText("¥" + reward.getLast_month_money());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter may be created before rewards load.
        return rewards == null ? 0 : rewards.size();
    }

    /**
     * Keeps the four row views found at creation, so binding only sets content.
     */
    class RewardViewHolder extends RecyclerView.ViewHolder {

        RoundImageView headImage;
        TextView nameText;
        TextView curMonthText;
        TextView lastMonthText;

        public RewardViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_fans_reward_name);
            headImage = itemView.findViewById(R.id.fragment_mine_iv_head_img);
            curMonthText = itemView.findViewById(R.id.item_fans_reward_cur_money);
            lastMonthText = itemView.findViewById(R.id.item_fans_reward_last_money);
        }
    }
}
