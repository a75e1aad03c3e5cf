// Replacement for the Highlight guide library (not served): the callbacks of a HighLight.
package zhy.com.highlight.interfaces;

public interface HighLightInterface {
    /** A tap on the guide overlay. */
    interface OnClickCallback {
        void onClick();
    }

    /** The page under the guide has been laid out, so targets can be measured. */
    interface OnLayoutCallback {
        void onLayouted();
    }
}
