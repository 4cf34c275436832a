/*
 * Screen for describing and publishing a local video. initUi resolves the incoming path, and
 * typing in the description drives topic search. Each edit re-highlights "#topic" words and
 * queries topics matching the text after the last "#"; picking a suggestion replaces that text.
 * Publishing checks that the description is not empty, then compresses files of 10 MiB or more,
 * uploads the result through QnUploadHelper, and posts URL, size, topics and description to the
 * API. It dismisses the shared progress dialog and posts refresh events on success. The save
 * button and the back prompt make the file visible to the media scanner.
 */
package com.kotlin.core.huotui.zhanghao.home.publish;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.utils.FileUtils;
import com.example.common.utils.GlideApp;
import com.example.common.utils.LogUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.widgets.DrawableCenterTextView;
import com.example.common.widgets.HuotuiDailog;
import com.example.common.widgets.NoDoubleClickListener;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.utils.QnUploadHelper;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频预览
 */
public class EditeVideoActivity extends BaseActivity implements TextWatcher {

    /**
     * Suggestion list under the description, filled by searchTopic and cleared by setTopicRv(" ").
     */
    TopicAdapter adapter;
    @BindView(R.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R.id.edt_des)
    NoteContentEditText edtDes;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.tv_save)
    DrawableCenterTextView tvSave;
    @BindView(R.id.tv_fabu)
    DrawableCenterTextView tvFabu;
    /**
     * Filesystem path of the video; set in initUi before any other use.
     */
    private String intent_path;
    /**
     * When false, back exits at once without offering to save.
     */
    private boolean needsave = true;


    @Override
    public int getContentLayout() {
        return R.layout.video_edite;
    }

    @Override
    public void initUi() {
        if (getIntent().hasExtra("intent_path")) {
            intent_path = getIntent().getStringExtra("intent_path");
            // A content URI is turned into a file path through the MediaStore DATA column, because
            // later steps (Glide, FileUtils, File, MediaMetadataRetriever) take this value as a
            // path.
            if (intent_path.startsWith("content://")) {
                Uri uri = Uri.parse(intent_path);
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
                int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                actualimagecursor.moveToFirst();
                intent_path = actualimagecursor.getString(actual_image_column_index);
            }
        }
        needsave = getIntent().getBooleanExtra("needsave", true);
        base_title.setDefalutTtitle("编辑视频");
        adapter = new TopicAdapter();
        rvTopic.setLayoutManager(new LinearLayoutManager(mActivity));
        rvTopic.setAdapter(adapter);
    }

    @Override
    public void initData() {
        GlideApp.with(mActivity).load(intent_path).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgCover);
    }

    /**
     * Cursor end saved in afterTextChanged, so refreshUI can put the caret back after it replaces
     * the text.
     */
    int positon;

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // lastIndexOf gives -1 when there is no "#", so the start becomes 0 and the whole
                // description is replaced by the topic.
                String topic = (String) adapter.getData().get(position);
                // Replaces the part typed after the last "#" with the picked topic.
                edtDes.getText().replace(edtDes.getText().toString().lastIndexOf("#") + 1, edtDes.length(), topic);

            }
        });
        edtDes.addTextChangedListener(this);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing, not even a message, when the file is missing.
                if (!FileUtils.isFileExists(intent_path)) {
                    return;
                }
                // Asks the media scanner to index the file so it appears in the device gallery.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = new File(intent_path);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                mActivity.sendBroadcast(intent);
                showMessage("成功");
            }
        });
        tvTopic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                edtDes.append("#");
            }
        });
        // Also reached from onBackPressed, so the hardware back button and the title bar's back
        // give the same prompt.
        base_title.rlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!needsave) {
                    finish();
                } else {
                    final HuotuiDailog dailog = new HuotuiDailog(mActivity);
                    dailog.show();
                    dailog.setTitle("", "是否保存至本地？");
                    dailog.setLeft("不保存");
                    dailog.setRight("保存");
                    dailog.setListener(new HuotuiDailog.CommonListener() {
                        @Override
                        public void left() {
                            finish();
                        }

                        @Override
                        public void right() {
                            // performClick runs the save handler synchronously, so the scan
                            // broadcast is sent before finish.
                            tvSave.performClick();
                            finish();
                        }
                    });
                }
            }
        });
        tvFabu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                final String intro = edtDes.getText().toString();
                if (EmptyUtils.isEmpty(intro)) {
                    showError("请输入视频描述");
                    return;
                }
                // Pipeline: compress (or pass through), then upload, then publishVideo. The dialog
                // is dismissed on an empty upload URL, a thrown upload error, or the API result.
                setCompress(intent_path, new BaseCallback<String>() {
                    @Override
                    public void response(String path) {
                        // showProgressDialog returns its hint view, so the text can change from
                        // the default processing label to the publishing label.
                        showProgressDialog().setText("发布中...");
                        try {
                            QnUploadHelper.uploadPic(path, new BaseCallback<String>() {
                                @Override
                                public void response(String url) {
                                    if (EmptyUtils.isEmpty(url)) {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                    } else {
                                        publicVideo(url);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            showError("发布失败");
                        }
                    }
                });
            }
        });

    }

    @Override
    public void onBackPressed() {
        base_title.rlLeft.performClick();
    }

    /**
     * setText with the plain string first drops old spans, so deleted or broken topics lose their
     * color. Matches of "#[^# ]+" are then recolored: in "hi #cat #dog x" the spans cover "#cat"
     * and "#dog". Each setText moves the cursor, which is why the selection is restored to positon
     * after both.
     */
    public void refreshUI() {
        String content = edtDes.getText().toString();
        edtDes.setText(content);
        edtDes.setSelection(positon);
        // Exactly 50 characters triggers the notice; the limit itself is not enforced here.
        if (content.length() == 50) {
            showMessage("最多只能输入50个字");
        }
        Pattern pattern = Pattern.compile("#[^# ]+");
        Matcher matcher = pattern.matcher(content);
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        boolean has = false;
        while (matcher.find()) {
            has = true;
            String group = matcher.group();
            int start = matcher.start();
            int end = start + group.length();
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#5CB3F5")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        if (has) {
            edtDes.setText(spannable);
            edtDes.setSelection(positon);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole text. A description that is exactly "#" loads all topics (empty key);
        // exactly " " clears the list.
        if (s.toString().equals("#")) {
            setTopicRv("");
        } else if (s.toString().equals(" ")) {
            setTopicRv(" ");
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The cursor is saved before refreshUI rewrites the text.
        positon = edtDes.getSelectionEnd();
        Log.d("positon", "" + positon);
        // refreshUI calls setText, which would fire this watcher again and loop; the listener is
        // removed for the rewrite and re-added on both exit paths.
        edtDes.removeTextChangedListener(this);
        refreshUI();
        String content = edtDes.getText().toString();
        int i = content.lastIndexOf("#");
        if (i == -1) {
            edtDes.addTextChangedListener(this);
            return;
        }
        // The key is the text after the "#", so "#ca" searches "ca".
        String end = content.substring(i + 1, content.length());
        // A space after the last "#" means the topic is finished, so suggestions are cleared
        // rather than searched.
        if (end.contains(" ")) {
            setTopicRv(" ");
        } else {
            setTopicRv(end);
        }
        edtDes.addTextChangedListener(this);
    }

    /**
     * Keys: "" searches with an empty name, " " clears the list, and any other key is searched as
     * typed.
     */
    public void setTopicRv(String key) {
        if (key.equals("")) {
            searchTopic("");
        } else if (key.equals(" ")) {
            adapter.setNewData(null);
        } else {
            searchTopic(key);
        }
    }

    /**
     * The list first shows just the key; the async result then replaces it with the server topics.
     * A non-empty key is appended last so the typed text can be picked as a new topic. Example:
     * key "ca" with result [cat, car] shows [cat, car, ca].
     */
    public void searchTopic(final String key) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", key);
        RetrofitClient.createApi(ApiStore.class).getTopic(params)
                .compose(RxHelper.<List<String>>handleResult())
                .subscribe(new BaseObserver<List<String>>(rxManager) {
                    @Override
                    protected void onSuccess(List<String> data) {
                        if (EmptyUtils.isNotEmpty(key)) {
                            data.add(key);
                        }
                        adapter.setNewData(data);
                    }
                });
        adapter.setNewData(Arrays.asList(key));
    }

    /**
     * Builds the topics parameter: "hi #cat #dog x" gives "cat,dog". The trailing comma is
     * trimmed, and text with no topics gives an empty string.
     */
    public String getAllTopic() {
        String content = edtDes.getText().toString();
        Pattern pattern = Pattern.compile("#[^# ]+");
        Matcher matcher = pattern.matcher(content);
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        String s = "";
        while (matcher.find()) {
            String group = matcher.group();
            s += group.replace("#", "");
            s += ",";
        }
        if (EmptyUtils.isNotEmpty(s)) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * Width and height are read as strings from the file at intent_path, even when a compressed
     * copy was the file uploaded.
     */
    public void publicVideo(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(intent_path);
        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); //宽
        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT); //高
        Log.d("intent_path", width + "/" + height);
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        params.put("width", width);
        params.put("height", height);
        // The cover is the uploaded URL with a fixed query suffix appended, so no separate cover
        // upload is made.
        params.put("cover", url + "?vframe/jpg/offset/1");
        params.put("topics", getAllTopic());
        params.put("intro", edtDes.getText().toString());
        RetrofitClient.createApi(ApiStore.class).publicVideo(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("发布成功");
                        // Two events are posted so other screens can react to the publish and
                        // reload the works list before this screen closes.
                        EventBus.getDefault().post(new KSEventBusBean.PublishVideo());
                        EventBus.getDefault().post(new KSEventBusBean.RefreshWorksList());
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        finish();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Holds the most recently shown dialog; each showProgressDialog call overwrites it, and every
     * dismiss in this class goes through it.
     */
    private AlertDialog progressDialog;

    public TextView showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the user cannot dismiss it while compression or upload is running.
        builder.setCancelable(false);
        //获取到View
        View view = View.inflate(this, R.layout.dialog_loading, null);
        builder.setView(view);
        ProgressBar pb_loading = view.findViewById(R.id.pb_loading);
        TextView tv_hint = view.findViewById(R.id.tv_hint);
        tv_hint.setText("视频处理中");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pb_loading.setIndeterminateTintList(ContextCompat.getColorStateList(this, R.color.color_FA3A90));
        }
        progressDialog = builder.create();
        progressDialog.show();
        return tv_hint;
    }

    /**
     * Directory for compressed output; each pass writes a new file named by the current
     * millisecond time.
     */
    public String outputVideoPath = "/mnt/sdcard/videokit/";
    /**
     * Shared with the compress listener, which reads it to size and return the output.
     */
    private String currentOutputVideoPath;

    /**
     * An empty path returns without calling back. Files under 10 MiB (10485760 bytes) go to the
     * callback unchanged. Larger files are compressed, and output over 5 MiB is fed back in.
     * Example: 30 MiB gives 12 MiB, which is compressed again to 4 MiB and returned. 30 MiB giving
     * 7 MiB recurses, but 7 MiB is under 10 MiB, so it is returned as is.
     */
    private void setCompress(final String videoPath, final BaseCallback<String> callback) {
        if (EmptyUtils.isNotEmpty(videoPath)) {
            Long fileSizeForbyte = FileUtils.getFileSizeForbyte(videoPath);
            if (fileSizeForbyte < 10 * 1024 * 1024) {
                callback.response(videoPath);
                return;
            }
            showProgressDialog();
            currentOutputVideoPath = outputVideoPath + System.currentTimeMillis() + ".mp4";
            File mFile = new File(currentOutputVideoPath);
            // A file already at the timestamped path is deleted. Otherwise the directory and an
            // empty file are created, and failure there ends with an error message and no
            // callback.
            if (mFile.exists()) {
                mFile.delete();
            } else {
                try {
                    FileUtils.createOrExistsDir("/mnt/sdcard/videokit/");
                    mFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    showError("视频压缩失败");
                    return;
                }
            }
            LogUtils.e(TimeUtils.millis2String(System.currentTimeMillis()) + "开始时间");
            //压缩
            VideoCompress.compressVideoLow(videoPath, mFile.getAbsolutePath(), new VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                    //压缩开始调用
                }

                @Override
                public void onSuccess() {
                    Long fileSizeForbyte = FileUtils.getFileSizeForbyte(currentOutputVideoPath);
                    if (fileSizeForbyte > 5 * 1024 * 1024) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // The dialog is dismissed before recursing because the next pass that
                        // compresses shows a new one.
                        setCompress(currentOutputVideoPath, callback);
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        callback.response(currentOutputVideoPath);
                        LogUtils.e(TimeUtils.millis2String(System.currentTimeMillis()) + "压缩前" + FileUtils.getFileSize(videoPath) + "压缩后" + FileUtils.getFileSize(currentOutputVideoPath));
                    }
                }

                @Override
                public void onFail() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    //压缩失败调用
                    showError("视频压缩失败");
                }

                @Override
                public void onProgress(float percent) {
                    //压缩进度回调
                }
            });
        }
    }
}
