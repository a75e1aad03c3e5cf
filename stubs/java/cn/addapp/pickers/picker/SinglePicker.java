// Replacement for the addapp pickers library (not served): a dialog listing the items; a tap picks one.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.addapp.pickers.listeners.OnItemPickListener;

public class SinglePicker<T> extends WheelPicker {
    private final T[] items;
    private int selectedIndex;
    private OnItemPickListener<T> listener;

    public SinglePicker(Activity activity, T[] items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float d = getContext().getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        if (titleText != null) {
            TextView title = new TextView(getContext());
            title.setText(titleText);
            title.setGravity(Gravity.CENTER);
            int p = (int) (12 * d);
            title.setPadding(p, p, p, p);
            root.addView(title);
        }
        ListView list = new ListView(getContext());
        list.setDivider(new ColorDrawable(lineColor));
        list.setDividerHeight(Math.max(1, (int) d));
        // The list is not scrolled to selectedIndex, and that row is only coloured, unlike the
        // addapp wheel, which opens with the selected item centred.
        list.setAdapter(new ArrayAdapter<T>(getContext(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setGravity(Gravity.CENTER);
                v.setTextColor(position == selectedIndex ? selectedTextColor : 0xff333333);
                return v;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap picks the item and dismisses the dialog at once, unlike the addapp picker,
                // which reports the wheel's item only when its confirm button is pressed.
                selectedIndex = position;
                dismiss();
                if (listener != null) listener.onItemPicked(position, items[position]);
            }
        });
        root.addView(list);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
