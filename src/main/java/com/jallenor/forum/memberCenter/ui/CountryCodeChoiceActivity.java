/*
 * Lets the user pick a country or area dialing code from a list fetched when the screen loads its
 * data. Whether the fetch succeeds or fails, setupList runs. It calls fillSortedList, which copies
 * the source entries into countryCodeList, gives each one a pinyin initial, flags the entry
 * matching currentCode and sorts the list. setupList then builds the RecyclerView with sticky
 * section headers, dividers and a letter sidebar. Tapping a row posts a CountryCodeSelectedEvent
 * on EventBus with that row's country and code, then closes the screen.
 */
package com.jallenor.forum.memberCenter.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.founder.common.utils.DeviceUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.pinyin.CharacterParser;
import com.jallenor.forum.common.pinyin.PinyinComparator;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.memberCenter.adapter.CountryCodeAdapter;
import com.jallenor.forum.memberCenter.beans.CountryCodeMobel;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.ZSideBar;
import com.jallenor.forum.widget.DividerDecoration;
import com.jallenor.forum.widget.decoration.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CountryCodeChoiceActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_country_code)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_current_country_code)
    TextView tvCurrentCountryCode;
    // 快速定位栏
    @BindView(R.id.zsidebar_country_code)
    ZSideBar mZSideBar;

    private CountryCodeAdapter countryAdapter;
    /**
     * countryCodeList is the sorted list the adapter displays; click positions index into it.
     * sourceCountryList holds the entries parsed from the server response.
     */
    private List<CountryCodeMobel> countryCodeList = new ArrayList<>();
    private List<CountryCodeMobel> sourceCountryList = new ArrayList<>();
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * currentCode is the code that was chosen before, passed in by the caller. currentPosition is
     * its index in the sorted list, or 0 when it is not found.
     */
    private String currentCode="0";
    private int currentPosition=0;
    /**
     * Theme settings are read from the application object, cast to ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_code_choice;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // If the "currentCode" key is absent, this becomes null, no row is flagged and
        // currentPosition stays 0.
        currentCode=arguments.getString("currentCode");
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.choice_country_area);
    }

    @Override
    protected void initView() {
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();
        // fillSortedList needs the parser and the comparator, so both must exist before the list
        // data arrives.
        characterParser =  CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
    }

    private void fillSortedList() {
        // With a null or empty source, nothing is added, so after a failed fetch the adapter is
        // given an empty list.
        if(sourceCountryList!=null&&sourceCountryList.size()>0){
            for (int i = 0; i < sourceCountryList.size(); i++) {
                // Each entry is copied into a new model, so the flag and sort letter set here
                // never touch the source objects.
                CountryCodeMobel mCountryMobel = new CountryCodeMobel();
                mCountryMobel.setCountry(sourceCountryList.get(i).getCountry());
                mCountryMobel.setCode(sourceCountryList.get(i).getCode());
                if(sourceCountryList.get(i).getCode().equals(currentCode)){
                    // This is the index in the unsorted source list; it is recomputed after the
                    // sort below reorders entries.
                    currentPosition=i;
                    mCountryMobel.setCurrentFlag(true);
                }else {
                    mCountryMobel.setCurrentFlag(false);
                }

                // 汉字转拼音
                String pinyin = characterParser.getPinyin(sourceCountryList.get(i).getCountry());
                // Only the first pinyin letter matters: a name whose pinyin starts with "a" goes
                // under "A", and one starting with a digit or symbol goes under "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是字母
                if (sortString.matches("[A-Z]")) {
                    mCountryMobel.setSortLetters(sortString.toUpperCase());
                } else {
                    mCountryMobel.setSortLetters("#");
                }
                countryCodeList.add(mCountryMobel);
            }
            // The comparator orders the copies so that entries sharing a sort letter sit together,
            // which the sticky headers and the sidebar rely on.
            Collections.sort(countryCodeList, pinyinComparator);
            for (int j = 0; j < countryCodeList.size(); j++) {
                if (countryCodeList.get(j).getCode().equals(currentCode)) {
                    currentPosition = j;
                    break;
                }
            }
        }
    }

    private void setupList() {
        fillSortedList();
        // data & adapter
        if (null == countryAdapter) {
            countryAdapter = new CountryCodeAdapter(this, countryCodeList,currentCode);
            LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(countryAdapter);
            // section decoration
            final StickyHeaderDecoration stickyDecoration = new StickyHeaderDecoration(countryAdapter);
            mRecyclerView.addItemDecoration(stickyDecoration);
            // item divider
            mRecyclerView.addItemDecoration(new DividerDecoration(this));
            // Each full data change also clears the sticky headers that were cached, so they are
            // rebuilt from the new order.
            countryAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    stickyDecoration.invalidateHeaders();
                }
            });
        } else {
            countryAdapter.notifyDataSetChanged();
        }
        // Scrolls so the current entry sits about eight rows below the top: at position 20 the
        // list opens at row 12. Positions below 8 leave the list at its start.
        if(currentPosition-8<=sourceCountryList.size()&&currentPosition-8>=0){
            mRecyclerView.scrollToPosition(currentPosition-8);
        }

        // 点击条目：发送所选国家及区号并关闭页面
        countryAdapter.setOnItemClickListener(new CountryCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position comes from the adapter, so it matches countryCodeList, the sorted list.
                EventBus.getDefault().post(new EventMessages.CountryCodeSelectedEvent(
                        countryCodeList.get(position).getCountry(), countryCodeList.get(position).getCode()));
                finish();
            }
        });
        // In one-key gray mode the sidebar highlight is gray; otherwise it uses the theme's
        // dialogColor.
        if(themeData.themeGray==1){
            mZSideBar.setSelectColor(getResources().getColor(R.color.one_key_grey));
        }else {
            mZSideBar.setSelectColor(dialogColor);
        }
        // The sidebar is bound to the RecyclerView only after the adapter and its data are in
        // place.
        mZSideBar.setupWithRecycler(mRecyclerView); // SidebBar设置 RecyclerView
    }

    public void getCountryCodeFromNet() {
        HttpManager.getInstance().get("https://oss.portal.example//global/config/country-code.json",
                new ResponseCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFail(String error) {
                        // A failed request still builds the list, using whatever sourceCountryList
                        // already holds.
                        setupList();
                    }

                    @Override
                    public void onSuccess(String response) {
                        // An empty response keeps the previous source list instead of replacing
                        // it.
                        if (!StringUtils.isEmpty(response)) {
                            sourceCountryList = CountryCodeMobel.arraycountryCodeMobelFromData(response);
                        }
                        setupList();
                    }
                });

    }

    @Override
    protected void initData() {
        getCountryCodeFromNet();
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }
}
