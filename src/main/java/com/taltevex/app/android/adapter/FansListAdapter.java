/*
 * Binds each fan record to a row: decoded nickname, masked phone, registration date, avatar, a
 * level badge and an invite count. The viewer's own level and the upgrade switch given to the
 * constructor decide whether a row offers an upgrade button. That button carries the fan's user id
 * as its tag, and the adapter itself, as the click listener, reads the tag back and passes it to
 * OnFansClickListener. setFansList swaps the list and redraws every row.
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
import com.taltevex.app.android.bean.FansListBean;
import com.taltevex.app.android.util.EncodeUtil;
import com.taltevex.app.android.util.LogUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FansListAdapter extends RecyclerView.Adapter<FansListAdapter.FansViewHolder> implements View.OnClickListener {
    private List<FansListBean.DataBean.DetailBean> fansList;
    private Context context;
    /**
     * The viewer's own level; rows show the upgrade button only when it is 2 or more.
     */
    private int myLevel;
    /**
     * The upgrade switch; only the value 1 enables the upgrade button.
     */
    private int canUpgrade;
    private OnFansClickListener listener;

    public FansListAdapter(Context context, List<FansListBean.DataBean.DetailBean> fansList, int myLevel, int upgrade, OnFansClickListener listener) {
        this.context = context;
        this.fansList = fansList;
        this.myLevel = myLevel;
        this.listener = listener;
        this.canUpgrade = upgrade;
    }

    @Override
    public FansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FansViewHolder(LayoutInflater.from(context).inflate(R.layout.item_frans, parent, false));
    }

    @Override
    public void onBindViewHolder(FansViewHolder holder, int position) {
        FansListBean.DataBean.DetailBean item = fansList.get(position);

        LogUtil.log("item    " + item.toString());

        String nickName = item.getNick_name();

        // Nick names arrive Base64-encoded. A decoded name is shown only when decoding yields
        // non-empty text; otherwise the placeholder is.
        if (!TextUtils.isEmpty(nickName)) {
            String decodeName = EncodeUtil.base64Decode(nickName);
            if (!TextUtils.isEmpty(decodeName)) {
                holder.nameText.setText(decodeName);
            } else {
                holder.nameText.setText("木有昵称");
            }
        } else {
            holder.nameText.setText("木有昵称");
        }

        String phone = item.getPhone();
        // Phones shorter than 11 characters are shown unmasked; longer ones keep the first three
        // and the eighth to eleventh characters and mask the rest between, so 12345678901 becomes
        // 123****8901, and anything past the eleventh character is dropped.
        if (phone != null) {
            if (phone.length() < 11)
                holder.phoneText.setText(phone);
            else {
                holder.phoneText.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
            }
        } else {
            // A null phone clears the text so a recycled row does not keep the previous fan's
            // number.
            holder.phoneText.setText("");
        }

        holder.timeText.setText(item.getReg_date());

        if (!TextUtils.isEmpty(item.getHead_img())) {
            Picasso.get().load(item.getHead_img()).into(holder.headImage);
        } else {
            holder.headImage.setImageResource(R.mipmap.head_img);
        }

        //超级会员
        if (item.getUser_level() == 1) {
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipIcon.setImageResource(R.drawable.v);
            holder.levelText.setText("超级会员");
            holder.levelText.setTextColor(Color.parseColor("#242424"));
            holder.levelLayout.setBackgroundResource(R.drawable.member_bg);
            holder.levelLayout.setVisibility(View.VISIBLE);
            holder.levelIcon.setVisibility(View.GONE);

        } else if (item.getUser_level() == 2) {
            //购物商
            holder.levelLayout.setVisibility(View.GONE);
            holder.levelIcon.setVisibility(View.VISIBLE);
            holder.levelIcon.setImageResource(R.drawable.ic_shopper_and_bg);
        } else if (item.getUser_level() == 3) {
            //销售经理
            holder.vipIcon.setVisibility(View.GONE);
            holder.levelText.setText("销售经理");
            holder.levelLayout.setBackgroundResource(R.drawable.salesman_bg);
            holder.levelLayout.setVisibility(View.VISIBLE);
            holder.levelIcon.setVisibility(View.GONE);
        } else if (item.getUser_level() == 4) {
            //服务经理
            holder.vipIcon.setVisibility(View.GONE);
            holder.levelText.setText("服务经理");
            holder.levelLayout.setBackgroundResource(R.drawable.service_bg);
            holder.levelLayout.setVisibility(View.VISIBLE);
            holder.levelIcon.setVisibility(View.GONE);
        } else if (item.getUser_level() == 0) {
            //普通会员
            holder.levelText.setText("会员");
            holder.vipIcon.setVisibility(View.GONE);
            holder.levelLayout.setVisibility(View.VISIBLE);
            holder.levelLayout.setBackgroundResource(R.drawable.member_bg);
            holder.levelIcon.setVisibility(View.GONE);
        }

        // The upgrade button appears only when the viewer is level 2 or above, the fan is below
        // level 1 and upgrades are enabled: myLevel 3, fan level 0 and canUpgrade 1 show it, while
        // fan level 1 hides it.
        if (myLevel >= 2 && item.getUser_level() < 1 && canUpgrade == 1) {
            // The tag carries the fan's user id to onClick, since one listener serves every row.
            holder.updateLevelLayout.setTag(item.getUser_id());
            holder.updateLevelLayout.setVisibility(View.VISIBLE);
            holder.updateLevelLayout.setOnClickListener(this);
        } else {
            holder.updateLevelLayout.setVisibility(View.GONE);
        }

        if (item.getInvete_count() > 0) {
            holder.inviteCountText.setVisibility(View.VISIBLE);
            holder.inviteCountText.setText("推荐" + item.getInvete_count() + "人");
        } else {
            // INVISIBLE still reserves the view's space, so rows with and without a count keep the
            // same layout.
            holder.inviteCountText.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return fansList == null ? 0 : fansList.size();
    }

    public void setFansList(List<FansListBean.DataBean.DetailBean> list) {
        this.fansList = list;
        // The whole list is rebound, since no item-level changes are computed.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        try {
            // The tag set during binding holds the user id; any exception from the cast or from
            // the callback is caught, and the click then has no effect.
            int userId = (int) v.getTag();
            if (listener != null)
                listener.onFansClick(userId);
        } catch (Exception e) {

        }
    }

    /**
     * Receives the user id of the fan whose upgrade button was pressed.
     */
    public interface OnFansClickListener {
        public void onFansClick(int userId);
    }

    /**
     * Looks up every row view once when the row is created, so binding only sets content.
     */
    class FansViewHolder extends RecyclerView.ViewHolder {

        ImageView headImage;
        TextView nameText;
        ImageView vipIcon;
        TextView levelText;
        TextView phoneText;
        TextView timeText;
        LinearLayout levelLayout;
        ImageView levelIcon;
        LinearLayout updateLevelLayout;
        TextView inviteCountText;

        public FansViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.item_frans_iv_head_img);
            nameText = itemView.findViewById(R.id.item_frans_name);
            vipIcon = itemView.findViewById(R.id.item_frans_iv_vip);
            levelText = itemView.findViewById(R.id.item_frans_tv_level);
            levelLayout = itemView.findViewById(R.id.item_frans_ll_level);
            phoneText = itemView.findViewById(R.id.item_frans_phone);
            timeText = itemView.findViewById(R.id.item_frans_time);
            levelIcon = itemView.findViewById(R.id.item_fans_level);
            inviteCountText = itemView.findViewById(R.id.item_frans_invete_count);
            updateLevelLayout = itemView.findViewById(R.id.item_fans_update_level);
        }
    }
}
