// Replacement for the yjPlay video library (not served): plays the chosen URL in a VideoView inside the view with
// the given id, with the system media controller, following the activity's lifecycle.
package chuangyuan.ycj.videolibrary.video;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class ManualPlayer {
    private final VideoView videoView;
    private boolean showVideoSwitch;
    private String uri;
    private int position;
    private boolean started;

    public ManualPlayer(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        if (view instanceof VideoView) {
            videoView = (VideoView) view;
        } else if (view instanceof VideoPlayerView) {
            videoView = ((VideoPlayerView) view).getVideoView();
        } else if (view instanceof ViewGroup) {
            videoView = new VideoView(activity);
            ((ViewGroup) view).addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            throw new IllegalArgumentException("no player view with id " + viewId);
        }
        MediaController controller = new MediaController(activity);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
    }

    /** Kept for the library's API; this player has no quality-switch control, so it has no visible effect. */
    public void setShowVideoSwitch(boolean showVideoSwitch) {
        this.showVideoSwitch = showVideoSwitch;
    }

    /** Plays uris[index]; names label the qualities. */
    public void setPlaySwitchUri(int index, String[] uris, String[] names) {
        // names is ignored here, so no label is shown, unlike yjPlay, which lists the names in its
        // quality-switch control; only the URL at index is kept.
        uri = uris != null && index >= 0 && index < uris.length ? uris[index] : null;
    }

    public void startPlayer() {
        if (uri == null) return;
        videoView.setVideoURI(Uri.parse(uri));
        videoView.start();
        started = true;
    }

    /** True if the player used the back press; it has no full-screen mode to leave, so never. */
    public boolean onBackPressed() {
        return false;
    }

    public void onResume() {
        if (started && !videoView.isPlaying()) {
            videoView.seekTo(position);
            videoView.start();
        }
    }

    public void onPause() {
        if (started) {
            position = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    public void onDestroy() {
        videoView.stopPlayback();
        started = false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Only asks for a new layout here, unlike yjPlay, which switches its player between
        // full-screen and normal layouts when the orientation changes.
        videoView.requestLayout();
    }
}
