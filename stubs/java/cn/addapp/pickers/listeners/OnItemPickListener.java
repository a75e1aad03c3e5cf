// Replacement for the addapp pickers library (not served): called with the picked item.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
