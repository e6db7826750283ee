package com.jallenor.forum.subscribe.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.bean.RecSubColumn;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.PlayProgressTracker;
import com.jallenor.forum.util.StringUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String voteDataKey;
    private String liveDataKey;
    private String askDataKey;
    private String askEndKey;
    private String activeDataKey;
    private String activeEndKey;
    private String defaultType;
    private String dateField;
    private AliyunVodPlayerView vodPlayerView;
    private ViewHolderBig bigViewHolder;
    private HashMap<String,String> keywordMap;
    public int columnPosition;
    private int showCols;
    private String liveEndLabel;
    public ArrayList<NewColumn> columnList;
    private final int firstViewType;
    private final int secondViewType;
    private final int thirdViewType;
    private final int fourthViewType;
    private ArrayList<HashMap<String, String>> cachedArticleMaps;
    private ArrayList<HashMap<String, String>> sourceDataList;
    private String firstFieldKey;
    private String secondFieldKey;
    private boolean stateFlag;
    private String typeName;
    private boolean columnHeaderEnabled;
    private Context context;
    public PlayProgressTracker listStyleHelper;


    /**
     * Returns "livingStatus" as "0" for not started, "1" for running, "2" for ended, or "" when
     * undecided, plus "showTime" for the first two. The map is empty when the type is unmatched, a
     * time is missing or a time fails to parse. Only "ask" is matched case-sensitively.
     */
    private HashMap<String, String> buildLivingStatus(HashMap<String, String> itemMap, String livingStatusStr) {
        HashMap<String, String> map = new HashMap<>();
        String startTimeStr = "";
        String endTimeStr = "";
        if ("living".equalsIgnoreCase(livingStatusStr)) {
            startTimeStr = itemMap.get(dateField);
            endTimeStr = itemMap.get(liveEndLabel);
        } else if ("active".equalsIgnoreCase(livingStatusStr)) {
            startTimeStr = itemMap.get(activeDataKey);
            endTimeStr = itemMap.get(activeEndKey);

        } else if ("vote".equalsIgnoreCase(livingStatusStr)) {
            startTimeStr = itemMap.get(voteDataKey);
            endTimeStr = itemMap.get(liveDataKey);
        } else if ("ask".equals(livingStatusStr)) {
            startTimeStr = itemMap.get(askDataKey);
            endTimeStr = itemMap.get(askEndKey);
        }

        if (!StringUtils.isEmpty(startTimeStr) && !StringUtils.isEmpty(endTimeStr)) {
            Logger.d("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
        } else {
            return map;
        }
        // Now is formatted and re-parsed with the same minute pattern so all three dates compare
        // at minute precision; 10:00:45 counts as 10:00.
        Date nowDate = DateUtils.parseDate(DateUtils.getNowTimeString(), "yyyy-MM-dd HH:mm");
        Date startDate = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endDate = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");

        // A start or end that fails to parse leaves the map empty.
        if (startDate != null && endDate != null) {
            if (endDate.after(startDate)) {
                if (nowDate.before(startDate)) { // 未开始
                    String timeStr = DateUtils.formatTimeDiff(null, nowDate, startDate);
                    map.put("livingStatus", "0");
                    map.put("showTime", timeStr);
                    Logger.d("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + timeStr);
                } else if ((nowDate.after(startDate)) && (nowDate.before(endDate))) { // 进行中
                    String timeStr = DateUtils.formatTimeDiff(null, nowDate, endDate);
                    map.put("livingStatus", "1");
                    map.put("showTime", timeStr);

                } else if (nowDate.after(endDate)) {  // 已结束
                    DateUtils.formatTimeDiff(null, nowDate, endDate);
                    map.put("livingStatus", "2");

                } else {   //未知
                    map.put("livingStatus", "");
                }
            } else {
                if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
                    DateUtils.formatTimeDiff(null, nowDate, endDate);
                    map.put("livingStatus", "2");
                }
            }
        }
        return map;
    }

    /**
     * Returns null when the key is absent or its value is not a valid JSON array. Parsing before
     * handing the string on rejects malformed input early.
     */
    private List<AudioArticleBean> getRecArticles(HashMap<String, String> hash) {
        if (hash != null && hash.containsKey("recArticles")) {
            try {
                // recommend 推荐栏目
                JSONArray jsonArr = new JSONArray(hash.get("recArticles"));
                List<AudioArticleBean> recArticles = AudioArticleBean.arrayBeanFromData(jsonArr.toString());
                return recArticles;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same contract as getRecArticles, but builds beans with the recSubs parser.
     */
    private List<AudioArticleBean> getRecSubs(HashMap<String, String> hash) {
        if (hash != null && hash.containsKey("recSubs")) {
            try {
                // recommend 推荐栏目
                JSONArray jsonArr = new JSONArray(hash.get("recSubs"));
                List<AudioArticleBean> recArticles = AudioArticleBean.arrayRecSubsBeanFromData(jsonArr.toString());
                return recArticles;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null when the key is absent or its value is not a JSON object.
     */
    private RecSubColumn.RecSubsPhaseInfoBean getRankPhaseInfo(HashMap<String, String> hash) {
        if (hash != null && hash.containsKey("rankPhaseInfor")) {
            try {
                JSONObject jsonObj = new JSONObject(hash.get("rankPhaseInfor"));
                RecSubColumn.RecSubsPhaseInfoBean rank_phase_item = RecSubColumn.RecSubsPhaseInfoBean.objectFromData(jsonObj.toString());
                return rank_phase_item;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public void setKeywordMap(HashMap keywordMap) {
        this.keywordMap = keywordMap;
    }

    public void setLeadingCount(int position) {
        this.showCols = position;

    }

    /**
     * Does nothing without a player view. The current view and controls are hidden before the new
     * source is loaded.
     */
    public void playVideo(AliyunVodPlayerView vodPlayerView, String videoPath, String title) {
        if (vodPlayerView == null) {
            return;
        }
        if (vodPlayerView.getPlayerView() != null && vodPlayerView.getmControlView() != null) {
            vodPlayerView.getPlayerView().setVisibility(View.GONE);
            vodPlayerView.getmControlView().C(ViewAction.HideType.Normal);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoPath);

        // 设置configduration
        PlayerConfig mPlayerConfig = vodPlayerView.getPlayerConfig();
        // The timeout is 30 * 1000 = 30000 ms with 5 retries, and the app user agent is sent.
        // These are applied only when the view already holds a config.
        if (mPlayerConfig != null) {
            // 超时时间，毫秒为单位
            mPlayerConfig.mNetworkTimeout = 30*1000;
            // 超时重试次数。-1表示无限重试。0表示没有重试。大于0表示限定次数
            mPlayerConfig.mNetworkRetryCount = 5;
            mPlayerConfig.mUserAgent = UrlUtils.getUserAgent();
            vodPlayerView.setPlayerConfig(mPlayerConfig);
        }

        urlSource.setTitle(title);
        vodPlayerView.P0(urlSource, false);
    }

    /**
     * Puts the big item back into its thumbnail state and drops both references, so a second call
     * is a no-op. The progress tracker is told only when a player existed.
     */
    public void releaseVideo() {
        if (bigViewHolder != null) {
            bigViewHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigViewHolder.player_layout.setVisibility(View.GONE);
            bigViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
            bigViewHolder.video_top_layout.setVisibility(View.VISIBLE);

            if (vodPlayerView != null) {
                if (Build.VERSION.SDK_INT > 25 && vodPlayerView.getPlayerView() != null) {
                    vodPlayerView.getPlayerView().setVisibility(View.GONE);
                }
                vodPlayerView.z0();
                vodPlayerView = null;
                if (listStyleHelper != null) {
                    listStyleHelper.onVideoReleased();
                }
            }
            bigViewHolder = null;
        }
    }


    /**
     * Maps subType 6, 2, 3 and 20 to the live, ask, vote and activity icon sets, with status 0, 1
     * and 2 choosing not started, running or ended. Any other pair falls back to the
     * activity-ended icon.
     */
    public Drawable getStatusIcon(int subType, int livingStatus) {
        Resources res = context.getResources();
        int drawableId = -1;

        if (subType == 6) {
            if (livingStatus == 0) {
                drawableId = R.drawable.living_not_begin_icon;
            } else if (livingStatus == 1) {
                drawableId = R.drawable.living_icon;
            } else if (livingStatus == 2) {
                drawableId = R.drawable.living_end_icon;
            }
        } else if (subType == 2) {
            if (livingStatus == 0) {
                drawableId = R.drawable.ask_not_begin_icon;
            } else if (livingStatus == 1) {
                drawableId = R.drawable.ask_ing_icon;
            } else if (livingStatus == 2) {
                drawableId = R.drawable.ask_end_icon;
            }
        } else if (subType == 3) {
            if (livingStatus == 0) {
                drawableId = R.drawable.vote_not_begin_icon;
            } else if (livingStatus == 1) {
                drawableId = R.drawable.voteing_icon;
            } else if (livingStatus == 2) {
                drawableId = R.drawable.vote_end_icon;
            }
        } else if (subType == 20) {
            if (livingStatus == 0) {
                drawableId = R.drawable.activites_not_begin_icon;
            } else if (livingStatus == 1) {
                drawableId = R.drawable.activites_icon;
            } else if (livingStatus == 2) {
                drawableId = R.drawable.activites_end_icon;
            }
        }

        if (drawableId == -1) {
            drawableId = R.drawable.activites_end_icon;
        }
        Drawable drawable = res.getDrawable(drawableId);
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // On older versions the bitmap is re-scaled 15 dp wider and 5 dp taller than its intrinsic
        // size.
        if (ReaderApplication.getInstace().olderVersion) {
            Bitmap bitImage = BitmapFactory.decodeResource(context.getResources(), drawableId);
            Bitmap bitmap = Bitmap.createScaledBitmap(bitImage, w + DensityUtils.dp2px(context, 15.0F), h + DensityUtils.dp2px(context, 5.0F), true);
            return new BitmapDrawable(res, bitmap);
        } else {
            return drawable;
        }
    }


    @Override
    public int getItemCount() {
        // A null list is shown as an empty adapter.
        return cachedArticleMaps == null ? 0 : cachedArticleMaps.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Row 0 goes through viewTypeOf only when columnPosition is 0. Otherwise it is always type
        // 0.
        if (position == 0) {
            if (columnPosition == 0) {
                return viewTypeOf(position, true);
            } else {
                return 0;
            }
        } else {
            // Maps an adapter row to a data index around the inserted column block. With
            // columnPosition 1, row 2 is the column row and later rows shift; with columnPosition
            // 3, row 5 becomes index 5 - 2 + 3 = 6.
            if (columnPosition > 0 && columnHeaderEnabled&&columnList!=null&&columnList.size()>0) {
                if(columnPosition==1){
                    if(position==2){
                        return viewTypeOf(1, false);
                    }else if(position>2){
                        position=position-2+columnPosition;
                    }
                } else if(position>=2){
                    position=position-2+columnPosition;
                }

            }
            // A column block at the top shifts every later row back by one and uses the column
            // flag false.
            if (columnPosition == 0&&columnHeaderEnabled&&columnList!=null&&columnList.size()>0) {
                if (position > 0) {
                    position = position - 1;
                    return viewTypeOf(position, false);
                }
            }
            // Without columns, rows still shift by columnPosition: columnPosition 3 turns row 4
            // into index 4 - 1 + 3 = 6.
            if(columnList==null||columnList.size()<=0){
                if ( columnPosition !=0&& columnPosition > 0) {
                    position = position - 1 + columnPosition;
                }
            }

            return viewTypeOf(position, true);
        }
    }

}
