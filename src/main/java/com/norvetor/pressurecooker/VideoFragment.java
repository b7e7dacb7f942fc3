/*
 * Reads video_url from the hosting RecipeDetailsActivity when the view is created and shows one of
 * three views: the VideoView, the YouTube layout or the no-data text. Later it resizes the YouTube
 * view when the orientation changes, and pauses or restarts the VideoView as the visible hint
 * changes. The YouTube player follows the view lifecycle, and once ready it cues the video without
 * playing it.
 */
package com.norvetor.pressurecooker;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Plays the recipe video named by the host activity's video_url. A value with a dot plays in a
 * VideoView, any other non-empty value is cued in the YouTube player, and "" or "null" shows the
 * no-data text.
 */
public class VideoFragment extends Fragment {

    VideoView videoView;
    /**
     * Set only on the YouTube branch; on the other branches it stays null, and a rotation then
     * throws inside onConfigurationChanged's try, where the exception is caught and printed.
     */
    YouTubePlayerView youTubePlayerView;
    TextView noData;
    /**
     * Copied from the activity once here; onReady reads this copy later to cue the video.
     */
    String video_url;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View rootView = inflater.inflate(R.layout.video_item, container, false);

        LinearLayout layout = rootView.findViewById(R.id.youtube_layout);
        videoView = rootView.findViewById(R.id.video_view);
        noData = rootView.findViewById(R.id.noData);
        // The host must be RecipeDetailsActivity with a non-null video_url, since the checks below
        // call equals on it.
        video_url = ((RecipeDetailsActivity) requireActivity()).video_url;


        // The text "null" appears when the activity got the URL from String.valueOf of a missing
        // database value.
        if (video_url.equals("") || video_url.equals("null")) {
            videoView.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);

            noData.setVisibility(View.VISIBLE);

        } else {

            // A dot means a direct video URL; otherwise it is a YouTube video id
            if (video_url.contains(".")) {
                // The controller is anchored to the VideoView and drives it, which gives play,
                // pause and seek controls over the video.
                MediaController mediaController = new MediaController(requireContext());
                mediaController.setAnchorView(videoView);
                //specify the media player
                mediaController.setMediaPlayer(videoView);

                Uri uri = Uri.parse(video_url);

                videoView.setMediaController(mediaController);
                videoView.setVideoURI(uri);
                videoView.requestFocus();

                videoView.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);

                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {

                    }
                });


            } else {


                // The player view is looked up only on this branch, just before
                // initYouTubePlayerView, which needs it.
                youTubePlayerView = rootView.findViewById(R.id.youtube_player_view);
                initYouTubePlayerView();

                videoView.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);


            }


        }


        return rootView;

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // Landscape stretches the YouTube view to its parent and portrait shrinks it to its
            // content. Both are posted so the resize runs on the view's queue after the new
            // configuration has been applied.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                youTubePlayerView.post(new Runnable() {
                    @Override
                    public void run() {
                        youTubePlayerView.matchParent();

                    }
                });

            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                youTubePlayerView.post(new Runnable() {
                    @Override
                    public void run() {
                        youTubePlayerView.wrapContent();

                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initYouTubePlayerView() {
        // Registering with the view's lifecycle releases the player view when this view is destroyed.
        getViewLifecycleOwner().getLifecycle().addObserver(youTubePlayerView);

        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // cueVideo loads the video at 0 seconds without starting playback; the user
                // presses play. For example, "abc123" has no dot, so it ends up here as a YouTube
                // id.
                youTubePlayer.cueVideo(video_url, 0);

            }
        });

    }


    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * Acts only while the fragment is visible: it pauses a playing VideoView when hidden and
     * starts it when shown. It uses the VideoView even when that view is GONE on the YouTube
     * branch.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.isVisible()) {

            if (!isVisibleToUser && videoView.isPlaying()) {
                videoView.pause();
            }

            if (isVisibleToUser) {
                if (!videoView.isPlaying()) {
                    videoView.start();
                }
            }
        }
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
        Log.e("Constraints", "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("Constraints", " onDestroyView()");
    }


}
