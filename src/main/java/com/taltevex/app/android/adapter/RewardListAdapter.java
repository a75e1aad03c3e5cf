/*
 * Renders reward entries as rows inflated from item_reward. Each row shows a decoded, shortened
 * nickname, the reward amount, a masked phone number, the registration date, an avatar and a level
 * badge. The level decides which badge views are shown, and the status decides the status icon's
 * visibility and the amount's colour. Every row's status icon uses this adapter as its click
 * listener, and a tap is forwarded to the single OnStatusClickListener from setListener.
 * setRewards replaces the list and rebinds all rows.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.RewardBean;
import com.taltevex.app.android.util.EncodeUtil;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.view.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RewardListAdapter extends RecyclerView.Adapter<RewardListAdapter.RewardViewHolder> implements View.OnClickListener {

    private Context context;
    private List<RewardBean.DataBean.DetailBean> rewards;
    private int itemType = 0;
    /**
     * Null until setListener is called; taps before that are ignored.
     */
    private OnStatusClickListener listener;

    public RewardListAdapter(Context context, int itemType, List<RewardBean.DataBean.DetailBean> rewards) {
        this.itemType = itemType;
        this.context = context;
        this.rewards = rewards;

    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RewardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reward, parent, false));
    }

    public void setRewards(List<RewardBean.DataBean.DetailBean> rewards) {
        this.rewards = rewards;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        LogUtil.debug("position   " + position);

        RewardBean.DataBean.DetailBean bean = rewards.get(position);
        // The nickname is base64 and is decoded before display. A missing name, or one that
        // decodes to empty, shows the fixed placeholder.
        String nameStr = bean.getNick_name();
        if (!TextUtils.isEmpty(nameStr)) {
            nameStr = EncodeUtil.base64Decode(nameStr);
            if (!TextUtils.isEmpty(nameStr)) {
                // Names longer than six characters are cut to their first six, trimmed, then given
                // an ellipsis; for example "abcdefgh" becomes "abcdef...".
                if (nameStr.length() <= 6) {
                    holder.nameView.setText(nameStr);
                } else {
                    holder.nameView.setText(nameStr.substring(0, 6).trim() + "...");
                }
            } else {
                holder.nameView.setText("木有昵称");
            }
        } else {
            holder.nameView.setText("木有昵称");
        }
        holder.moneyView.setText("奖励金额：" + bean.getMoney());
        String phone = bean.getPhone();
        // A null phone clears the view's text. Numbers shorter than 11 characters are
        // shown unmasked. Longer ones keep only their first 11 characters, so "12345678901" shows
        // "123****8901".
        if (phone != null) {
            if (phone.length() < 11) {
                holder.phoneView.setText(phone);
            } else {
                // mask the middle four digits of the phone number
                String phoneStr = phone.substring(0, 3) + "****" + phone.substring(7, 11);
                holder.phoneView.setText(phoneStr);
            }
        } else {
            holder.phoneView.setText("");
        }
        holder.regDateView.setText(bean.getReg_date());
        // Without an image URL, any pending Picasso load for this recycled view is cancelled first
        // so it cannot later overwrite the default head image set next.
        if (!TextUtils.isEmpty(bean.getHead_img())) {
            Picasso.get().load(bean.getHead_img()).into(holder.headImageView);
        } else {
            Picasso.get().cancelRequest(holder.headImageView);
            holder.headImageView.setImageResource(R.mipmap.head_img);
        }
        // Each level branch sets only the badge views it names, and a view it leaves alone keeps
        // what a recycled row left there. Levels 1, 3, 4 and 0 show the text badge and hide
        // levelIconView. Level 2 hides the text badge and shows the icon. Any other value changes
        // none of them.
        if (bean.getUser_level() == 1) {
            holder.vipView.setVisibility(View.VISIBLE);
            holder.vipView.setImageResource(R.drawable.v);
            holder.levelView.setText("超级会员");
            holder.levelView.setTextColor(Color.parseColor("#242424"));
            holder.levelLayout.setBackgroundResource(R.drawable.member_bg);
            holder.levelLayout.setVisibility(View.VISIBLE);
            holder.levelIconView.setVisibility(View.GONE);
        } else if (bean.getUser_level() == 2) {
            holder.levelLayout.setVisibility(View.GONE);
            holder.levelIconView.setVisibility(View.VISIBLE);
            holder.levelIconView.setImageResource(R.drawable.ic_shopper_and_bg);
        } else if (bean.getUser_level() == 3) {
            holder.vipView.setVisibility(View.GONE);
            holder.levelView.setText("销售经理");
            holder.levelLayout.setBackgroundResource(R.drawable.salesman_bg);
            holder.levelLayout.setVisibility(View.VISIBLE);
            holder.levelIconView.setVisibility(View.GONE);
        } else if (bean.getUser_level() == 4) {
            holder.vipView.setVisibility(View.GONE);
            holder.levelView.setText("服务经理");
            holder.levelLayout.setBackgroundResource(R.drawable.service_bg);
            holder.levelLayout.setVisibility(View.VISIBLE);
            holder.levelIconView.setVisibility(View.GONE);
        } else if (bean.getUser_level() == 0) {
            holder.levelView.setText("会员");
            holder.vipView.setVisibility(View.GONE);
            holder.levelLayout.setVisibility(View.VISIBLE);
            holder.levelLayout.setBackgroundResource(R.drawable.member_bg);
            holder.levelIconView.setVisibility(View.GONE);
        }

        // Status 1 hides the status icon and shows the amount in the highlight colour. Any other
        // status shows the tappable icon and greys the amount.
        if (bean.getStatus() == 1) {
            holder.statusIconView.setVisibility(View.GONE);
            holder.moneyView.setTextColor(Color.parseColor("#ff1b3c"));
        } else {
            holder.statusIconView.setVisibility(View.VISIBLE);
            holder.moneyView.setTextColor(Color.parseColor("#a5a7ad"));
        }
        // The same adapter instance is attached to every row's icon, so a tap is identified only
        // by view id and the callback receives no row position.
        holder.statusIconView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return rewards == null ? 0 : rewards.size();
    }

    @Override
    public void onClick(View v) {
        // Only the status icon id is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.item_reward_iv_status:
                if (listener != null) {
                    listener.onStatusClick();
                }
                break;
        }
    }

    class RewardViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView phoneView;
        TextView regDateView;
        TextView moneyView;
        RoundImageView headImageView;
        ImageView vipView;
        TextView levelView;
        LinearLayout levelLayout;
        ImageView statusIconView;
        ImageView levelIconView;

        /**
         * Looks up every child view once when the row is created; onBindViewHolder only sets their
         * content.
         */
        public RewardViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_reward_name);
            phoneView = itemView.findViewById(R.id.item_reward_phone);
            regDateView = itemView.findViewById(R.id.item_reward_time);
            moneyView = itemView.findViewById(R.id.item_reward_money);
            headImageView = itemView.findViewById(R.id.fragment_mine_iv_head_img);
            vipView = itemView.findViewById(R.id.fragment_mine_iv_vip);
            levelView = itemView.findViewById(R.id.item_reward_tv_level);
            levelLayout = itemView.findViewById(R.id.item_reward_ll_level);
            statusIconView = itemView.findViewById(R.id.item_reward_iv_status);
            levelIconView = itemView.findViewById(R.id.item_reward_level);
        }
    }

    public void setListener(OnStatusClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called with no arguments when any row's status icon is tapped.
     */
    public interface OnStatusClickListener {
        void onStatusClick();
    }
}
