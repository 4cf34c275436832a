/*
 * Runs a search screen with a text field, a history of past keys shown as chips in a height-capped
 * flow layout, and a ViewPager of two result fragments, videos then users. A search from the
 * keyboard or from a history chip hides the history panel and hands the key to both fragments, and
 * each fragment loads its own results. History is a JSON list of strings stored through DefalutSp
 * under "taobao_search". addHistory and the delete button write that list, and initHistory
 * rebuilds the chips from it after each change. The listeners use the fragments created in initUi,
 * so initUi must run before any search.
 */
package com.kotlin.core.huotui.zhanghao.home.search;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.example.common.indicator.TabUtils;
import com.example.common.utils.DefaultWacher;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kotlin.core.huotui.R;
import com.library.flowlayout.FlowAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainSearchActivity extends BaseActivity {
    @BindView(R.id.vp_result)
    ViewPager vp_result;
    /**
     * List order is page order: index 0 is the video fragment and index 1 the user fragment,
     * matching the two tab labels passed to TabUtils.
     */
    List<Fragment> fragments = new ArrayList<>();
    @Override
    public int getContentLayout() {
        return R.layout.activity_main_search;
    }
    SearchVideoFragment videoFragment;
    SearchPersonFragment personFragment;
    CommonPagerAdapter pagerAdapter;
    @Override
    public void initUi() {
        // base_title is inherited from BaseActivity and is hidden here.
        base_title.setVisibility(View.GONE);
        // Runs before the fragments are built, because it only needs the bound history views.
        initHistory();
        videoFragment = new SearchVideoFragment();
        personFragment = new SearchPersonFragment();
        fragments.add(videoFragment);
        fragments.add(personFragment);
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        vp_result.setAdapter(pagerAdapter);
        // The labels must stay in the same order as fragments, or a tab would open the other page.
        TabUtils.getTab(mActivity, indicator, Arrays.asList("视频", "用户"), vp_result, R.color.color_9BA6B6, R.color.color_FFFFFF);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the default back handling has run.
        DeviceUtils.hideSoftKeyboard(mActivity, llHistory);
    }


    /**
     * Holds the last key that was searched from the keyboard or from a chip; each fragment keeps
     * its own copy.
     */
    private String searchKey;
    @Override
    public void initListener() {
        edtSearch.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = edtSearch.getText().toString();
                // The clear button shows only while the field has text, and it hides again when
                // img_clear empties the field.
                if (EmptyUtils.isEmpty(content)) {
                    imgClear.setVisibility(View.GONE);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Matches the soft keyboard's search action, or an Enter key whose event is not
                // null; any other action returns false so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware enter comes here on key down and again on key up; only the down
                    // searches.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    String key = edtSearch.getText().toString();
                    // Empty input shows an error and consumes the action without touching history
                    // or the fragments.
                    if (EmptyUtils.isEmpty(key)) {
                        showError("请输入搜索内容");
                        return true;
                    }
                    searchKey = key;
                    DeviceUtils.hideSoftKeyboard(mActivity, edtSearch);
                    // Saves the key and rebuilds the chips, even though the history panel is
                    // hidden on the next line.
                    addHistory(searchKey);
                    llHistory.setVisibility(View.GONE);
                    // Both fragments reload with the key, whichever tab is showing.
                    videoFragment.setSearchKey(searchKey);
                    personFragment.setSearchKey(searchKey);
                    return true;
                }
                return false;
            }
        });
    }

    @BindView(R.id.tv_expand)
    TextView tvExpand;
    @BindView(R.id.lineFlow)
    MyLineFlow lineFlow;
    @BindView(R.id.ll_history)
    NestedScrollView llHistory;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    /**
     * Rebuilds the history area from storage. An empty value installs an adapter over an empty
     * list, which removes old chips, shows a placeholder in tvExpand and stops there.
     */
    private void initHistory() {
        String taobao_search = DefalutSp.getString("taobao_search");
        if (EmptyUtils.isEmpty(taobao_search)) {
            tvExpand.setVisibility(View.VISIBLE);
            lineFlow.setAdapter(new FlowAdapter<String>(mActivity, new ArrayList<>()) {
                @Override
                protected int generateLayout(int i) {
                    return R.layout.item_line_flow;
                }

                @Override
                protected void getView(String o, View view) {

                }
            });
            tvExpand.setText("暂无历史搜索");
            // Clears the arrow and the toggle left from an earlier expanded or collapsed state, for
            // example after the history is deleted.
            tvExpand.setCompoundDrawables(null, null, null, null);
            tvExpand.setOnClickListener(null);
            return;
        }
        // A stored value that is not a JSON string array makes Gson throw here.
        List<String> items = new Gson().fromJson(taobao_search, new TypeToken<List<String>>() {
        }.getType());
        lineFlow.setVisibility(View.VISIBLE);
        // The label's own text is the toggle state. If it reads the "more" text, the flow expands
        // to Integer.MAX_VALUE lines (all rows) with an up arrow; otherwise it collapses to 3
        // lines, MyLineFlow's default, with a down arrow.
        tvExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvExpand.getText().toString().equals("更多搜索历史")) {
                    lineFlow.setLine(Integer.MAX_VALUE);
                    tvExpand.setText("收起搜索历史");
                    tvExpand.setCompoundDrawables(null,null, UIUtils.getCompoundDrawables(mActivity, R.drawable.icon_search_up),null);
                } else {
                    tvExpand.setText("更多搜索历史");
                    tvExpand.setCompoundDrawables(null,null,UIUtils.getCompoundDrawables(mActivity, R.drawable.icon_search_down),null);
                    lineFlow.setLine(3);
                }
            }
        });
        initLineFlow(items);
    }

    /**
     * Each chip click fills the field, puts the cursor at the end and reloads both fragments like
     * a keyboard search, but it skips addHistory and does not hide the keyboard.
     */
    private void initLineFlow(List<String> datas) {
        lineFlow.setAdapter(new FlowAdapter<String>(this, datas) {
            @Override
            protected int generateLayout(int i) {
                return R.layout.item_line_flow;
            }

            @Override
            protected void getView(String s, View view) {
                TextView tv_child = view.findViewById(R.id.tv_child);
                tv_child.setText(s);
                tv_child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edtSearch.setText(s);
                        edtSearch.setSelection(s.length());
                        searchKey = s;
                        llHistory.setVisibility(View.GONE);
                        videoFragment.setSearchKey(searchKey);
                        personFragment.setSearchKey(searchKey);
                    }
                });
            }
        });
        // isNeedExpand is only set during a measure, so it is read after the new chips are laid
        // out. For example, 5 rows under a 3-line cap give true, which shows the "more" label with
        // a down arrow; 2 rows hide the label.
        lineFlow.post(new Runnable() {
            @Override
            public void run() {
                if (lineFlow.isNeedExpand()) {
                    tvExpand.setText("更多搜索历史");
                    tvExpand.setVisibility(View.VISIBLE);
                    tvExpand.setCompoundDrawables(null,null,UIUtils.getCompoundDrawables(mActivity, R.drawable.icon_search_down),null);
                } else {
                    tvExpand.setVisibility(View.GONE);
                }
            }
        });
    }

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.img_delete)
    ImageView imgDelete;

    @OnClick({R.id.tv_cancle, R.id.img_delete, R.id.img_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.img_clear:
                // Setting empty text also fires the watcher, which hides this button. The history
                // panel comes back, but the fragments keep their last results.
                edtSearch.setText("");
                llHistory.setVisibility(View.VISIBLE);
                break;
            case R.id.img_delete:
                // Writing an empty string sends initHistory down its empty branch, and clearing
                // the cached row heights keeps old rows out of the next measure.
                DefalutSp.putString("taobao_search", "");
                lineFlow.resetheightLines();
                initHistory();
                break;
            case R.id.tv_cancle:
                DeviceUtils.hideSoftKeyboard(mActivity, llHistory);
                finish();
                break;
        }
    }

    /**
     * Puts a new key at the front and leaves a repeated key where it is. For example, ["a","b"]
     * plus "c" gives ["c","a","b"], while plus "b" stays ["a","b"]. The list has no size cap.
     */
    private void addHistory(String key) {
        String taobao_search = DefalutSp.getString("taobao_search");
        List<String> items;
        if (EmptyUtils.isEmpty(taobao_search)) {
            items = new ArrayList<>();
        } else {
            items = new Gson().fromJson(taobao_search, new TypeToken<List<String>>() {
            }.getType());
        }
        if (!items.contains(key)) {
            items.add(0, key);
        }
        DefalutSp.putString("taobao_search", new Gson().toJson(items));
        initHistory();
    }



}
