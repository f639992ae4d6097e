/*
 * Shows one call record passed as JSON in the intent, lets the user edit the caller's name, a memo
 * and a four-level intention and save them, and plays call recordings. onCreate rejects a record
 * without an id, binds the views, fills them from the record and then starts the detail and
 * history requests, whose callback classes write back into this activity's package-private fields.
 * Playback shares one MediaPlayer: playAudio resets it and plays a cached file or downloads the
 * recording first, playLocal prepares and starts it, and progressUpdater, posted on handler, moves
 * the seek bar. Leaving compares the inputs with the record and offers save or discard when
 * anything differs.
 */
package com.baidu.rigel.lxb.activities;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.baidu.common.json.JsonMapper;
import com.baidu.common.ui.ToastUtils;
import com.baidu.common.util.CommonUtils;
import com.baidu.common.util.DateUtils;
import com.baidu.common.util.LogUtil;
import com.baidu.common.views.LoadingDialog;
import com.baidu.rigel.documents.PhoneRecordItem;
import com.baidu.rigel.documents.RecallHelper;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.request.AudioDownloadParser;
import com.baidu.rigel.lxb.request.AudioDownloadRequest;
import com.baidu.rigel.lxb.request.CallDetailRequest;
import com.baidu.rigel.lxb.request.CallHistoryRequest;
import com.baidu.rigel.lxb.request.SaveCustomInfoRequest;
import com.baidu.rigel.lxb.response.GetRecordDetailInfoResponse;
import com.baidu.statistics.StatisticsAgent;

import java.io.File;
import java.io.IOException;

/**
 *
 * @Description 通话记录详情页面
 *
 */
public class PhoneRecordDetailActivity extends BaseActivity implements
        OnCompletionListener, OnErrorListener, OnClickListener,
        OnCheckedChangeListener, OnSeekBarChangeListener {

    /**
     * 当前的播放器
     */
    MediaPlayer mediaPlayer;

    /**
     * 显示当前播放时间
     */
    TextView currentTimeText;

    /**
     * 显示通话记录录音的时长信息
     */
    private TextView durationText;

    private AudioManager audioManager;

    /**
     * 拨打意向
     */
    int intention;
    /**
     * 通话记录实体
     */
    PhoneRecordItem recordItem;

    /**
     * 通话记录的详细信息
     */
    GetRecordDetailInfoResponse._RecordDetailInfo recordDetail;

    // View Widgets

    /**
     * 录音播放时的进度条
     */
    SeekBar seekBar;

    private TextView titleText;
    private ImageView backButton;
    /**
     * Disabled by saveIntention while a save request is in flight.
     */
    Button submitButton;


    /**
     * 主控制的layout
     */
    private LinearLayout contentLayout;
    /**
     * 录音播放面板布局
     */
    LinearLayout audioPanel;

    /**
     * Tapping this area hides the soft keyboard, and its window token is the one passed to
     * hideSoftInput.
     */
    private LinearLayout inputLayout;

    /**
     * Shows ic_play while paused and ic_relieve while playing; its tag is read as the recording
     * URL when autoPlay is set.
     */
    ImageView playButton;

    /**
     * 备注输入框
     */
    EditText memoInput;

    /**
     * 备注布局
     */
    private LinearLayout memoLayout;

    /**
     * 显示所选拨打意向的文字
     */
    TextView intentionHintText;

    /**
     * 显示主叫号码
     */
    private TextView callerText;

    /**
     * 发送回呼请求的按钮
     */
    private ImageView recallButton;

    /**
     *显示回呼IP
     */
    private TextView ipText;

    /**
     * 通话记录的开始时间
     */
    private TextView beginTimeText;

    /**
     * 回呼类型（400单或者回呼单）
     */
    private TextView clTypeText;

    /**
     * 被叫号码
     */
    private TextView calleeText;

    /**
     * 通话内容关键字
     */
    private TextView mediaNameText;

    /**
     * 通话终端
     */
    private TextView deviceText;

    /**
     * 来电次数和接通次数
     */
    private TextView dialCountText;

    /**
     * 显示回呼历史的展开关闭按钮
     */
    ImageView expandButton;

    /**
     * 回呼历史的Layout
     */
    LinearLayout recallHistoryLayout;

    /**
     * 拨打意向选项
     */
    private CheckBox intentionNoneBox;

    /**
     * 拨打意向选项
     */
    private CheckBox intentionWeakBox;

    /**
     * 拨打意向选项
     */
    private CheckBox intentionNormalBox;

    /**
     * 拨打意向选项
     */
    private CheckBox intentionStrongBox;

    /**
     * 全部拨打意向选项
     */
    private CheckBox[] intentionBoxes = new CheckBox[4];

    /**
     * 客户名称输入框
     */
    EditText callerNameInput;

    /**
     * 打开录音播放面板的按钮
     */
    private ImageView audioHistoryButton;

    /**
     * Receives 50dp of bottom padding when the audio panel is shown without animation.
     */
    private ScrollView scrollView;

    /**
     * 加载等待对话框
     */
    LoadingDialog loadingDialog;

    /**
     * Created during construction on the activity's thread; progressUpdater is posted to it and
     * removed from it.
     */
    Handler handler = new Handler();

    HideViewRunnable hideHintRunnable = new HideViewRunnable(PhoneRecordDetailActivity.this);

    /**
     * Within this class it is written only by startProgressUpdates and stopProgressUpdates, so it
     * mirrors whether progressUpdater has been posted.
     */
    boolean isProgressRunning = false;

    /**
     * Set when a recall history item's audio button is tapped. While it is set, a play press with
     * nothing playing loads playButton's URL through playAudio instead of resuming. Pausing,
     * completion or that load clear it.
     */
    boolean autoPlay = false;

    void playAudio(String audioUrl) {
        // reset returns the player to the idle state that setDataSource in playLocal requires. The
        // error listener is set again because onError swaps in a player that lacks one.
        mediaPlayer.reset();
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setLooping(false);
        try {
            // Remote recordings are cached at a local path derived from the URL, and whether that
            // file exists decides between playing at once and downloading.
            if(!CommonUtils.isEmpty(audioUrl) && audioUrl.startsWith("http")){
                final String savePath = AudioDownloadParser.getSavePath(audioUrl);
                if(new File(savePath).exists()){
                    LogUtil.logError("", "file exists ,then play");
                    playLocal(savePath);
                } else {
                    // The download runs asynchronously and AudioDownloadCallback receives the
                    // result; playback does not start here.
                    loadingDialog.show();
                    new AudioDownloadRequest(audioUrl).execute(new AudioDownloadCallback(PhoneRecordDetailActivity.this));
                }
            }else{
                // Anything that does not start with "http", including an empty value, is treated
                // as a local file path.
                playLocal(audioUrl);
            }
        } catch (Exception e) {
        }

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the updater so it does not move the thumb while the user drags it.
        stopProgressUpdates();
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            // The bar's progress is used directly as a position in milliseconds, then updates
            // resume from the new position.
            mediaPlayer.seekTo(seekBar.getProgress());
            startProgressUpdates();
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // Only user drags update the time label here; changes made by code are ignored. A drag to
        // 75000 shows "01:15".
        if (fromUser) {
            currentTimeText.setText(formatTime(progress));
            this.seekBar.setProgress(progress);
        }
    }

    /**
     * 显示通话记录的详细信息
     * @param recordDetail
     */
    void showRecordDetail(GetRecordDetailInfoResponse._RecordDetailInfo recordDetail) {
        ipText.setText(recordDetail.getIp());
        // clType 1 is labelled "400话单" and 2 "回呼话单"; any other value leaves the label as laid out.
        int clTypeVal = CommonUtils.parseInt(recordDetail.getClType());
        if (clTypeVal == 1) {
            clTypeText.setText("400话单");
        } else if (clTypeVal == 2) {
            clTypeText.setText("回呼话单");
        }
        if (!CommonUtils.isEmpty(recordDetail.getMediaName())) {
            mediaNameText.setText(recordDetail.getMediaName());
        }
        if (!CommonUtils.isEmpty(recordDetail.getDevice())) {
            deviceText.setText(recordDetail.getDevice());
        }
        // Rendered as HTML so the connected-call count appears in grey: dial times 3 and call
        // times 2 give "来电次数3次(接通次数2)".
        String dialCountHtml = "来电次数" + recordDetail.getDialTimes() +"次<font color='#FF989898'>(接通次数"+recordDetail.getCallTimes()+")</font>";
        dialCountText.setText(Html.fromHtml(dialCountHtml));
        // The URL is kept as the button's tag, where onClick reads it; without a URL the button is
        // hidden.
        if (!CommonUtils.isEmpty(recordDetail.getAudiourl())) {
            audioHistoryButton.setVisibility(View.VISIBLE);
            audioHistoryButton.setTag(recordDetail.getAudiourl());
        } else {
            audioHistoryButton.setVisibility(View.GONE);
        }
    }

    private void callRecall(PhoneRecordItem recordItem) {
        // The record's caller number is the number dialled back, sent along with the record id.
        String callee = recordItem.getCaller();
        RecallHelper recallHelper = new RecallHelper(this);
        recallHelper.call(callee, recordItem.getId());
    }

    public void startProgressUpdates() {
        isProgressRunning = true;
        // post queues the updater on the handler's thread, so it runs on a later loop pass, not
        // inline.
        handler.post(progressUpdater);
    }

    public void stopProgressUpdates() {
        isProgressRunning = false;
        // removeCallbacks drops any pending run, so no update fires after this returns.
        handler.removeCallbacks(progressUpdater);
    }

    /**
     * Makes the four boxes a single-choice group that may also be left empty. Listeners are
     * detached while every box is cleared, so setChecked does not call back into this method. The
     * touched box then gets its new state back and the listeners are reattached. The field
     * intention becomes the checked index plus one (intentionBoxes[0] gives 1, intentionBoxes[3]
     * gives 4), or 0 when nothing is checked. Unchecking the only checked box, for example, leaves
     * all four false and intention at 0.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (int i = 0; i < intentionBoxes.length; i++) {
            CheckBox checkBox = intentionBoxes[i];
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(false);
        }

        // Restores the touched box, since the loop above has just cleared it.
        buttonView.setChecked(isChecked);

        int checkedIntention = -1;
        for (int i = 0; i < intentionBoxes.length; i++) {
            CheckBox checkBox = intentionBoxes[i];
            checkBox.setOnCheckedChangeListener(this);
            if (checkBox.isChecked()) {
                checkedIntention = i + 1;
            }
        }

        if (checkedIntention == -1) {
            intention = 0;
        } else {
            intention = checkedIntention;
        }
    }

    /**
     * Disables submit and shows the loading dialog until SaveRecordCallback runs. autoExit is
     * passed through to that callback.
     */
    void saveIntention(final boolean autoExit) {
        String callerName = callerNameInput.getText().toString();
        String memo = memoInput.getText().toString();
        submitButton.setEnabled(false);
        loadingDialog.show();
        // Sends the record's caller number with the current name, intention and memo;
        // SaveRecordCallback gets autoExit.
        new SaveCustomInfoRequest(recordItem.getCaller(), callerName, intention, memo)
                .execute(new SaveRecordCallback(this, autoExit));
    }

    /**
     * If open is true, the panel slides up from 50dp below and keeps its end position;
     * AudioPathAnimationListener receives audioUrl. Otherwise the panel is shown at once, playback
     * starts if a URL is given, and the scroll view gets 50dp of bottom padding so the panel does
     * not cover its end.
     */
    private void toggleAudioPanel(boolean open, String audioUrl) {
        int shift = CommonUtils.dipToPx(this, 50);
        if (open) {
            // add animation here
            audioPanel.clearAnimation();
            // The panel starts shift pixels below its place and ends at zero offset after 400 ms.
            TranslateAnimation animation = new TranslateAnimation(0f, 0f, shift, 0f);
            animation.setDuration(400);
            animation.setFillAfter(true);
            animation.setAnimationListener(new AudioPathAnimationListener(this, audioUrl));
            audioPanel.startAnimation(animation);
        } else {
            audioPanel.setVisibility(View.VISIBLE);
            // set widget status
            playButton.setImageResource(R.drawable.ic_relieve);
            if (audioUrl != null) {
                playAudio(audioUrl);
            }
            scrollView.setPadding(0, 0, 0, shift);
        }
    }
 
    /**
     * Loads the path synchronously with prepare, so this returns only after the player is ready
     * and started. The duration label and progress updates are set only when the player reports
     * playing. An IOException shows a toast and goes through onError, which replaces the player
     * and zeroes the labels; the other caught exceptions are only logged.
     */
    final void playLocal(final String path) {
        try {
            LogUtil.logError("", "play local , path =" + path);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            if (mediaPlayer.isPlaying()) {
                durationText.setText(formatTime(mediaPlayer.getDuration()));
                startProgressUpdates();
            }
            LogUtil.logError("", "++++++++++++++playing.....++++++");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            LogUtil.logError("", e.toString());
        } catch (SecurityException e) {
            e.printStackTrace();
            LogUtil.logError("", e.toString());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            LogUtil.logError("", e.toString());
        } catch (IOException e) {
            ToastUtils.show(PhoneRecordDetailActivity.this, "播放错误");
            // onError does not read its arguments, so null and zeros are enough to reset the
            // player and labels.
            onError(null, 0, 0);
            e.printStackTrace();
            LogUtil.logError("", e.toString());
        }
    }

    // ---------- Activity methods ---------- //

    /**
     * 从intent读取通话记录的基本信息，返回记录是否有效
     * @return
     */
    private boolean loadRecordFromIntent() {
        String recordJson = getIntent().getStringExtra("com.baidu.lxb.phonerecord");
        recordItem = JsonMapper.getInstance().fromJson(recordJson, PhoneRecordItem.class);
        // A missing or unparsable record, or one without an id, makes onCreate finish the
        // activity.
        if(recordItem == null ||CommonUtils.isEmpty(recordItem.getId())){
            return false;
        }
        return true;
    }
    
    /**
     * 初始化界面控件
     */
    private void initViews(){
        titleText = (TextView)findViewById(R.id.tv_titlebar_center_title);
        backButton = (ImageView) findViewById(R.id.iv_titlebar_left_image);
        submitButton = (Button) findViewById(R.id.btn_titlebar_right_button);
        submitButton.setBackgroundResource(R.drawable.phone_save_bg);
        titleText.setText(getResources().getString(R.string.ring_iphone_detail));
        backButton.setBackgroundResource(R.drawable.back_bg);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        submitButton.setVisibility(View.VISIBLE);
        
        callerNameInput = (EditText) findViewById(R.id.et_phonecall_caller);
        recallButton = (ImageView) findViewById(R.id.btn_phonecall_call);
        recallButton.setOnClickListener(this);
        // The ids run in reverse: the _04 box fills intentionBoxes[0] and the _01 box fills
        // intentionBoxes[3], which fixes intention value 1 for the former and 4 for the latter.
        intentionNoneBox = (CheckBox) findViewById(R.id.cb_phonecall_intention_04);
        intentionWeakBox = (CheckBox) findViewById(R.id.cb_phonecall_intention_03);
        intentionNormalBox = (CheckBox) findViewById(R.id.cb_phonecall_intention_02);
        intentionStrongBox = (CheckBox) findViewById(R.id.cb_phonecall_intention_01);
        intentionNoneBox.setOnCheckedChangeListener(this);
        intentionWeakBox.setOnCheckedChangeListener(this);
        intentionNormalBox.setOnCheckedChangeListener(this);
        intentionStrongBox.setOnCheckedChangeListener(this);
        // Each box also gets a click listener, which fades in its tag text as a hint.
        intentionNoneBox.setOnClickListener(this);
        intentionWeakBox.setOnClickListener(this);
        intentionNormalBox.setOnClickListener(this);
        intentionStrongBox.setOnClickListener(this);
        intentionNoneBox.setTag("没有意向");
        intentionWeakBox.setTag("意向不强");
        intentionNormalBox.setTag("意向一般");
        intentionStrongBox.setTag("意向强烈");
        intentionBoxes[0] = intentionNoneBox;
        intentionBoxes[1] = intentionWeakBox;
        intentionBoxes[2] = intentionNormalBox;
        intentionBoxes[3] = intentionStrongBox;
        memoInput = (EditText) findViewById(R.id.et_phonecall_memo);
        callerText = (TextView) findViewById(R.id.tv_phonecall_caller);
        ipText = (TextView) findViewById(R.id.tv_phonecall_ip);
        beginTimeText = (TextView) findViewById(R.id.tv_phonecall_begintime);
        clTypeText = (TextView) findViewById(R.id.tv_phonecall_cl_type);
        calleeText = (TextView) findViewById(R.id.tv_phonecall_callee);
        callerText.setOnClickListener(this);
        mediaNameText = (TextView) findViewById(R.id.tv_phonecall_media_name);
        deviceText = (TextView) findViewById(R.id.tv_phonecall_device);
        dialCountText = (TextView) findViewById(R.id.tv_phonecall_dial_count);
        expandButton = (ImageView) findViewById(R.id.btn_phonecall_recall_expand);
        // The tag records whether the recall history is expanded, starting collapsed.
        expandButton.setTag(Boolean.valueOf(false));
        loadingDialog = new LoadingDialog(this, false, null);
        expandButton.setOnClickListener(this);
        recallHistoryLayout = (LinearLayout) findViewById(R.id.layout_phonecall_history);
        recallHistoryLayout.setVisibility(View.GONE);
        intentionHintText = (TextView) findViewById(R.id.btn_memo_template);
        audioPanel = (LinearLayout) findViewById(R.id.audio_expand_panel);
        audioPanel.setVisibility(View.GONE);
        playButton = (ImageView) findViewById(R.id.audio_play);
        playButton.setOnClickListener(this);
        currentTimeText = (TextView) findViewById(R.id.audio_play_current_time);
        durationText = (TextView) findViewById(R.id.audio_play_duration);
        seekBar = (SeekBar) findViewById(R.id.audio_play_process_bar);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        audioHistoryButton = (ImageView) findViewById(R.id.btn_phonecall_recall_audio_histroy);
        audioHistoryButton.setOnClickListener(this);
        // Starts from the stored intention, so confirmExit sees no change until a box is toggled.
        intention = recordItem.getIntention();
        inputLayout = (LinearLayout) findViewById(R.id.input_layout);
        inputLayout.setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.controller);
        contentLayout.setOnClickListener(this);
        memoLayout = (LinearLayout) findViewById(R.id.layout_memo);
        memoLayout.setOnClickListener(this);
        // create a mediaplayer
        mediaPlayer = new MediaPlayer();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        seekBar.setOnSeekBarChangeListener(this);
        mediaPlayer.setOnCompletionListener(this);
        // playAudio sets the error listener again after every reset.
        mediaPlayer.setOnErrorListener(this);
    }

    /**
     *加载通话记录的详细信息
     */
    private void loadRecordDetails() {
        // Both requests start back to back without waiting for each other behind one loading
        // dialog. Detail results go to RecordDetailLoadCallback and history results go to
        // HistoryRecordCallback.
        String recordId = recordItem.getId();
        if (recordId != null) {
            loadingDialog.show();
            new CallDetailRequest(recordId).execute(
                    new RecordDetailLoadCallback(PhoneRecordDetailActivity.this));
            new CallHistoryRequest(recordId)
            .execute(new HistoryRecordCallback(PhoneRecordDetailActivity.this));
        }
    }

    /**
     * import the PhoneRecordItem data and show on the screen
     */
    private void fillRecordFields() {
        if (recordItem != null) {
            if (!CommonUtils.isEmpty(recordItem.getCallerName())) {
                callerNameInput.setText(recordItem.getCallerName());
            }
            // This local shadows the field; the field is set through onCheckedChanged, which the
            // setChecked call below triggers.
            int intention = recordItem.getIntention();
            // Only values 1 to 4 check a box: 3 checks intentionBoxes[2], while 0 or anything
            // above 4 checks none.
            if (intention >= 1 && intention < intentionBoxes.length + 1) {
                intentionBoxes[intention - 1].setChecked(true);
            }
            if (!CommonUtils.isEmpty(recordItem.getMemo())) {
                memoInput.setText(recordItem.getMemo());
            }
            if(!CommonUtils.isEmpty(recordItem.getCaller())){
                callerText.setText(recordItem.getCaller());
            }
            if(!CommonUtils.isEmpty(recordItem.getCallee())){
                calleeText.setText(recordItem.getCallee());
            }
            // The begin time is shown as stored, without formatting.
            beginTimeText.setText(recordItem.getBegin());
        }
    }

    /**
     * The record is checked before setContentView, so an invalid one closes the screen without
     * building views. initViews has to run before fillRecordFields and loadRecordDetails, which
     * use its views and loading dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!loadRecordFromIntent()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_phone_record_detail);
        initViews();
        fillRecordFields();
        loadRecordDetails();
    }

    /**
     *播放录音时更新进度条的Runnable
     */
    Runnable progressUpdater = new PlaybackProgressUpdater(this);

    /**
     * Rewinds and pauses instead of stopping. With autoPlay cleared, the next play press goes
     * through start() and plays from zero.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        stopProgressUpdates();
        autoPlay = false;
        mediaPlayer.seekTo(0);
        mediaPlayer.pause();
        seekBar.setProgress(0);
        currentTimeText.setText(formatTime(0));
        playButton.setImageResource(R.drawable.ic_play);
    }

    /**
     * Stops the player only if it is playing, then releases it; an exception is printed and not
     * rethrown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The player is unusable after an error, so it is replaced by a new one.
        mediaPlayer.release();
        // The new player gets only the completion listener; playAudio adds the error listener
        // before its next use.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        loadingDialog.dismiss();
        currentTimeText.setText(formatTime(0));
        seekBar.setProgress(0);
        durationText.setText(formatTime(0));
        return false;
    }

    /**
     * Dispatches by comparing the clicked view with the fields. Recall history audio buttons are
     * the exception: they are matched by id at the end.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            confirmExit();
        }else if (v == inputLayout || v == contentLayout || v == memoLayout) {
            // Taps on the surrounding layouts hide the keyboard.
            hideSoftInput(inputLayout.getWindowToken());
        } else if (v == recallButton || v == callerText) {
            callRecall(recordItem);
        } else if (v == expandButton) {
            // The Boolean tag flips on each tap, showing or hiding the history and swapping the
            // arrow background.
            Boolean isExpanded = (Boolean) v.getTag();
            if (!isExpanded) {
                recallHistoryLayout.setVisibility(View.VISIBLE);
                expandButton.setBackgroundResource(R.drawable.call_detail_up_bg);
            } else {
                recallHistoryLayout.setVisibility(View.GONE);
                expandButton.setBackgroundResource(R.drawable.call_detail_down_bg);
            }
            expandButton.setTag(!isExpanded);
            StatisticsAgent.onEvent(this, "tag_recall_his", "", 1);

        } else if (v == intentionNoneBox || v == intentionWeakBox
                || v == intentionNormalBox || v == intentionStrongBox) {
            // The box's tag text fades in over 200 ms; HintAnimationListener receives the
            // animation's events.
            final Object focusTag = v.getTag();

            intentionHintText.clearAnimation();
            intentionHintText.setText((String) focusTag);
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(200);
            animation.setAnimationListener(new HintAnimationListener(this));
            intentionHintText.startAnimation(animation);
            
        } else if (v == playButton) {
            final String audioUrl = (String) v.getTag();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setImageResource(R.drawable.ic_play);
                autoPlay = false;
            } else {
                playButton.setImageResource(R.drawable.ic_relieve);
                StatisticsAgent.onEvent(PhoneRecordDetailActivity.this,
                        "tag_audio_now", "", 1);
                // When paused, playback resumes where it stopped, unless autoPlay asks for a fresh
                // load of the tag URL.
                if (autoPlay) {
                    autoPlay = false;
                    playAudio(audioUrl);
                } else {
                    // 如果是暂停，则点击暂停之前继续播放
                    mediaPlayer.start();
                    this.startProgressUpdates();
                }
            }
        } else if (v == audioHistoryButton) {
            // The tag is set by showRecordDetail. When the panel is hidden, the slide-in path
            // runs; when it is already visible, the recording starts at once.
            final String audioUrl = (String) v.getTag();
            if (audioUrl != null) {
                boolean showPanel = (audioPanel.getVisibility() == View.VISIBLE) ? false
                        : true;
                toggleAudioPanel(showPanel, audioUrl);
            }
        } else if (v == submitButton) {
            // 保存此次修改
            saveIntention(false);
        } else if (R.id.btn_recall_history_item_audio == v.getId()) {
            StatisticsAgent
                    .onEvent(this, "tag_audio_his", "", 1);
            autoPlay = true;
            final String audioUrl = (String) v.getTag();
            if (audioUrl != null) {
                boolean showPanel = (audioPanel.getVisibility() == View.VISIBLE) ? false
                        : true;
                toggleAudioPanel(showPanel, audioUrl);
            }
        }
    }

    /**
     * 将毫秒转化成进度条显示的时间(mm:ss)
     * @param millis (毫秒)
     * @return
     */
    public String formatTime(int millis) {
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        seconds = seconds % 60;
        minutes = minutes % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * 返回时如有修改则显示保存或放弃的弹出框，否则直接关闭
     */
    private void confirmExit() {
        boolean isChanged = (recordItem.getCallerName() == null && callerNameInput
                .getText().length() > 0)
                || (recordItem.getCallerName() != null && !recordItem
                        .getCallerName().equals(callerNameInput.getText()
                                .toString()));
        isChanged = isChanged
                || (recordItem.getMemo() == null && memoInput.getText()
                        .length() > 0)
                || (recordItem.getMemo() != null && !recordItem.getMemo()
                        .equals(memoInput.getText().toString()));
        isChanged = isChanged || recordItem.getIntention() != intention;

        if (isChanged) {
            final Dialog dialog = new Dialog(this, R.style.Dialog);
            dialog.setCancelable(true);
            View saveBatchView = LayoutInflater.from(this).inflate(
                    R.layout.dialog_save_batch, null);
            TextView title = (TextView)saveBatchView.findViewById(R.id.content_textview);
            title.setText(getResources().getString(R.string.sava_status_save));
            Button save = (Button) saveBatchView
                    .findViewById(R.id.left_button);
            save.setText("保存");
            Button discard = (Button) saveBatchView
                    .findViewById(R.id.right_button);
            // Save goes to ReloadDialogClickListener and discard to DismissAndFinishClickListener,
            // both given the dialog.
            save.setOnClickListener(new ReloadDialogClickListener(this, dialog));
            discard.setText("放弃并离开");
            discard.setOnClickListener(new DismissAndFinishClickListener(this, dialog));
            dialog.setContentView(saveBatchView);
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so it runs the same change check as the title bar's back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Playback pauses whenever the screen leaves the foreground; a player in a state that cannot
     * pause throws, and that is printed and ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            mediaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Brings the play icon and the panel in line with the player's state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mediaPlayer.isPlaying()) {
            playButton.setImageResource(R.drawable.ic_relieve);
            durationText.setText(formatTime(mediaPlayer.getDuration()));
            audioPanel.setVisibility(View.VISIBLE);
        } else {
            playButton.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * Puts focus on the memo field each time the screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        memoInput.requestFocus();
    }
}
