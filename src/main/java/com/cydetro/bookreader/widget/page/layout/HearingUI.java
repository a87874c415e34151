/*
 * Builds the listen-to-book control panel inside this ConstraintLayout and keeps it in step with
 * speech playback and the system music volume. initView inflates dialog_listen_book, checks that
 * each required child exists, wraps them in a DialogListenBookBinding and wires the buttons to
 * HearingClickHandler instances that differ only by an int code. Initial values come from shared
 * state: the speaker label via AppPrefs and getTypePos, the speed from the tts_speed_int
 * preference, and the volume from AudioManager. updatePlaybackState later redraws the state text,
 * play button and buffering view. showSpeedPopup hides this panel behind a bottom popup of four
 * speaker choices.
 */
package com.cydetro.bookreader.widget.page.layout;

import app.click.HearingClickHandler;
import app.click.ShowViewOnDismissListener;
import app.click.DismissWindowClickListener;
import app.click.VoiceOptionClickListener;
import app.click.SeekBarListener;
import app.click.ClickListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.qq.wx.offlinevoice.synthesizer.Speaker;
import com.qq.wx.offlinevoice.synthesizer.TtsPlaybackState;
import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.config.AppPrefs;
import com.cydetro.bookreader.databinding.DialogListenBookBinding;
import com.cydetro.bookreader.widget.SimpleTextItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.List;

import app.network.NetworkHub;

public class HearingUI extends ConstraintLayout {

    /**
     * Assigned only once every required view is found. If any view is absent the constructor
     * throws, so a constructed HearingUI always has a binding.
     */
    public DialogListenBookBinding binding;

    /**
     * Holds four labels indexed by getTypePos. They serve both the panel's speaker text and the
     * popup's four items, so the array must keep four entries in that order.
     */
    public final int[] speedNameID = new int[]{R.string.voice_speed_name_1,
            R.string.voice_speed_name_2, R.string.voice_speed_name_3, R.string.voice_speed_name_4};

    /**
     * Starts null and is filled by setListener.
     */
    public ClickListener listener;
    public AudioManager audioManager;
    public static final int DEFAULT_INDEX = 0;
    public int mode = DEFAULT_INDEX;
    /**
     * Holds the speed read from tts_speed_int in initView, or 5 when that key has never been
     * written.
     */
    public int speedValue;

    /**
     * Starts IDLE and is replaced on each updatePlaybackState call.
     */
    public TtsPlaybackState playbackState = TtsPlaybackState.IDLE;

    public HearingUI(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HearingUI(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HearingUI(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context mContext) {
        // Fetched first because the volume seek bar's range and starting position are read from it
        // further down.
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Inflating with this as the parent attaches the layout to this view and returns this
        // view. That is why the binding can later cast mRoot to ConstraintLayout.
        View mRoot = LayoutInflater.from(mContext).inflate(R.layout.dialog_listen_book, this);
        // Gets the white ADD filter here and becomes the panel background only after every lookup
        // has succeeded.
        ColorDrawable drawable = new ColorDrawable();
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.ADD);

        // Each step stores the id it is about to look up before testing the result. When a lookup
        // returns null, the chain falls through with id still holding that view's id. Five of the
        // nineteen lookups are only checked for presence and are never passed to the binding.
        int id = 2131230841;
        if ((Barrier) ViewBindings.findChildViewById(mRoot, id) != null) {
            id = 2131230842;
            if ((Barrier) ViewBindings.findChildViewById(mRoot, id) != null) {
                id = 2131230871;
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(mRoot, id) != null) {
                    id = 2131230933;
                    LinearLayoutCompat panelLayout = ViewBindings.findChildViewById(mRoot, id);
                    if (panelLayout != null) {
                        id = 2131231013;
                        View loadingView = ViewBindings.findChildViewById(mRoot, id);
                        if (loadingView != null) {
                            id = 2131231204;
                            FrameLayout frameContainer = ViewBindings.findChildViewById(mRoot, id);
                            if (frameContainer != null) {
                                id = 2131231529;
                                LinearLayout speakerRow = ViewBindings.findChildViewById(mRoot, id);
                                if (speakerRow != null) {
                                    id = 2131231530;
                                    TextView speakerLabel = ViewBindings.findChildViewById(mRoot, id);
                                    if (speakerLabel != null) {
                                        id = 2131231549;
                                        ImageView playIcon = ViewBindings.findChildViewById(mRoot, id);
                                        if (playIcon != null) {
                                            id = 2131231563;
                                            TextView stateLabel = ViewBindings.findChildViewById(mRoot, id);
                                            if (stateLabel != null) {
                                                id = 2131231685;
                                                AppCompatSeekBar volumeBar = ViewBindings.findChildViewById(mRoot, id);
                                                if (volumeBar != null) {
                                                    id = 2131231698;
                                                    LinearLayout speedRow = ViewBindings.findChildViewById(mRoot, id);
                                                    if (speedRow != null) {
                                                        id = 2131231699;
                                                        TextView speedLabel = ViewBindings.findChildViewById(mRoot, id);
                                                        if (speedLabel != null) {
                                                            id = 2131231728;
                                                            TextView speedValueLabel = ViewBindings.findChildViewById(mRoot, id);
                                                            if (speedValueLabel != null) {
                                                                id = 2131231782;
                                                                LinearLayout timerRow = ViewBindings.findChildViewById(mRoot, id);
                                                                if (timerRow != null) {
                                                                    id = 2131231783;
                                                                    TextView timerLabel = ViewBindings.findChildViewById(mRoot, id);
                                                                    if (timerLabel != null) {
                                                                        id = 2131232011;
                                                                        if ((ImageView) ViewBindings.findChildViewById(mRoot, id) != null) {
                                                                            id = 2131232012;
                                                                            if ((LinearLayoutCompat) ViewBindings.findChildViewById(mRoot, id) != null) {
                                                                                id = 2131232013;
                                                                                ImageView closeIcon = ViewBindings.findChildViewById(mRoot, id);
                                                                                if (closeIcon != null) {
                                                                                    // Reached only when all nineteen lookups succeeded.
                                                                                    // The binding receives the root and fourteen of
                                                                                    // those views.
                                                                                    binding = new DialogListenBookBinding(
                                                                                            (ConstraintLayout) mRoot,
                                                                                            panelLayout, loadingView, frameContainer, speakerRow,
                                                                                            speakerLabel, playIcon, stateLabel, volumeBar,
                                                                                            speedRow, speedLabel, speedValueLabel,
                                                                                            timerRow, timerLabel, closeIcon);

                                                                                    panelLayout.setBackground(drawable);
                                                                                    // stateText starts selected. updatePlaybackState
                                                                                    // afterwards keeps it selected only while playing.
                                                                                    binding.stateText.setSelected(true);

                                                                                    // The five controls share the HearingClickHandler
                                                                                    // class and differ only in the code passed: 2 here,
                                                                                    // 3 for exit, 0 for speaker, 4 for speed and 1 for
                                                                                    // timer.
                                                                                    binding.playButton.setOnClickListener(new HearingClickHandler(this, 2));

                                                                                    binding.exitButton.setOnClickListener(new HearingClickHandler(this, 3));

                                                                                    // Shows the label for the current speaker.
                                                                                    // getTypePos throws for any speaker outside its four
                                                                                    // cases, which aborts construction.
                                                                                    binding.speakerText.setText(speedNameID[getTypePos()]);

                                                                                    binding.speakerButton.setOnClickListener(new HearingClickHandler(this, 0));

                                                                                    // Reads the saved speed, or 5 when unset; a stored 7
                                                                                    // shows "7" and sets speedValue to 7. The delegate
                                                                                    // is cast to SharedPreferences, so it must be one.
                                                                                    int speedIndex = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate)
                                                                                            .getInt("tts_speed_int", 5);
                                                                                    speedValue = speedIndex;
                                                                                    binding.speedText.setText(String.valueOf(speedIndex));

                                                                                    binding.speedButton.setOnClickListener(new HearingClickHandler(this, 4));

                                                                                    // Makes the bar span 0 to the music stream's
                                                                                    // maximum, so one bar step equals one volume step of
                                                                                    // that stream.
                                                                                    int maxStreamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                                                                    binding.volumeSeekBar.setMax(maxStreamVolume);

                                                                                    // Runs before the seek bar listener is attached, so
                                                                                    // placing the current volume on the bar does not
                                                                                    // reach SeekBarListener.
                                                                                    setVolumeLevel();

                                                                                    // SkipUI passes code 1 to the same listener class
                                                                                    // for its chapter bar. This panel uses 0.
                                                                                    binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));

                                                                                    binding.timerText.setText(R.string.listen_reader_close_time);
                                                                                    binding.timerButton.setOnClickListener(new HearingClickHandler(this, 1));

                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still holds that lookup's id, so the
        // message names the resource that was not found.
        String resourceName = mRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Maps the current speaker to its slot in speedNameID and in the popup's item list: MALE2 is
     * 0, MALE1 is 1, FEMALE1 is 2 and FEMALE2 is 3. Any other value throws
     * IncompatibleClassChangeError. A null speaker makes the switch throw NullPointerException.
     */
    private int getTypePos() {
        Speaker currentSpeaker = AppPrefs.getCurrentSpeaker();
        switch (currentSpeaker) {
            case MALE2:
                return 0;

            case MALE1:
                return 1;

            case FEMALE1:
                return 2;

            case FEMALE2:
                return 3;

            default:
                throw new IncompatibleClassChangeError();
        }
    }

    /**
     * Restores the same timer text that initView sets.
     */
    public final void resetTitle() {
        binding.timerText.setText(R.string.listen_reader_close_time);
    }

    public void setListener(ClickListener clickListener) {
        this.listener = clickListener;
    }

    @SuppressLint("SetTextI18n")
    public final void updatePlaybackState(TtsPlaybackState ttsPlaybackState) {
        this.playbackState = ttsPlaybackState;
        // Only PLAYING marks the state text and the play button as selected. Only BUFFERING shows
        // the buffering view.
        boolean T = (ttsPlaybackState == TtsPlaybackState.PLAYING);
        binding.bufferingView.setVisibility(ttsPlaybackState == TtsPlaybackState.BUFFERING ? View.VISIBLE : View.GONE);
        // playbackState was assigned just above, so this reads the new state. IDLE and PAUSED both
        // give voice_reader_ready_tips, PLAYING gives voice_read_reset, BUFFERING gives
        // voice_read_tips, and any other state leaves the text empty.
        String voiceState = (playbackState == TtsPlaybackState.IDLE) ? getContext().getString(R.string.voice_reader_ready_tips) : (playbackState == TtsPlaybackState.PAUSED) ? getContext().getString(R.string.voice_reader_ready_tips) : (playbackState == TtsPlaybackState.PLAYING) ? getContext().getString(R.string.voice_read_reset) : (playbackState == TtsPlaybackState.BUFFERING) ? getContext().getString(R.string.voice_read_tips) : "";
        binding.stateText.setSelected(T);
        binding.stateText.setText(voiceState);
        binding.playButton.setSelected(T);
    }

    @SuppressLint("SetTextI18n")
    public void setVolumeLevel() {
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        binding.volumeSeekBar.setProgress(volume);
    }

    /**
     * Static and handed the panel, so it can hide that panel while the popup is up. rootAnchor
     * only supplies the window the popup is shown in, at its bottom edge.
     */
    public static void showSpeedPopup(HearingUI uiView, final View rootAnchor) {
        Context context = uiView.getContext();
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_speed_selector, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. true makes the popup
        // focusable, so it takes input ahead of the window below.
        PopupWindow popupWindow = new PopupWindow(popupView, -1, -2, true);
        SimpleTextItem item1 = popupView.findViewById(R.id.preference_selector_item_1);
        SimpleTextItem item2 = popupView.findViewById(R.id.preference_selector_item_2);
        SimpleTextItem item3 = popupView.findViewById(R.id.preference_selector_item_3);
        SimpleTextItem item4 = popupView.findViewById(R.id.preference_selector_item_4);
        ImageView close = popupView.findViewById(R.id.selector_close);
        TextView title = popupView.findViewById(R.id.preference_group_title);

        title.setText(R.string.voice_read_pitch_name);

        SimpleTextItem[] selectorItems = new SimpleTextItem[]{item1, item2, item3, item4};
        ArrayList<SimpleTextItem> mutableList = new ArrayList(4);
        for (int i = 0; i < 4; i++) {
            SimpleTextItem ui = selectorItems[i];
            // Fails with NullPointerException if the popup layout lacks one of the four items.
            Objects.requireNonNull(ui);
            mutableList.add(ui);
        }

        // indexOf gives the loop position only because the four items are distinct views, so item
        // k gets speedNameID[k].
        List<SimpleTextItem> voiceItems = Collections.unmodifiableList(mutableList);
        for (SimpleTextItem ui : voiceItems) {
            int position = voiceItems.indexOf(ui);
            ui.setText(uiView.speedNameID[position]);
        }

        // Pre-checks the item for the current speaker, using the same index mapping as the panel
        // label.
        voiceItems.get(uiView.getTypePos()).setChecked(true);

        for (int i1 = 0; i1 < voiceItems.size(); i1++) {
            // Each listener gets its own index plus the whole list and the popup, so a choice can
            // reach the other items and the window.
            voiceItems.get(i1).setOnClickListener(new VoiceOptionClickListener(uiView, i1, voiceItems, popupWindow));
        }

        close.setOnClickListener(new DismissWindowClickListener(popupWindow, 1));

        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background is set so that touches outside can dismiss the popup on older Android
        // releases. A BitmapDrawable with no bitmap draws nothing.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The popup appears first, then the panel fades out and is set GONE, leaving only the
        // popup on screen.
        popupWindow.showAtLocation(rootAnchor, Gravity.BOTTOM, 0, 0);
        Animation anim = AnimationUtils.loadAnimation(uiView.getContext(), R.anim.common_fade_out);
        uiView.startAnimation(anim);
        uiView.setVisibility(View.GONE);

        // Registered after showing. Dismissal by the close button or by an outside touch goes to a
        // ShowViewOnDismissListener holding this panel.
        popupWindow.setOnDismissListener(new ShowViewOnDismissListener(uiView, 2));
    }
}
