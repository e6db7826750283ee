package com.jallenor.forum.home.ui.newsFragments;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.channel.ChannelManager;
import com.jallenor.forum.classTag.bean.ClassTagBean;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.adapter.AboveColumnAdapter;
import com.jallenor.forum.home.ui.adapter.ColumnGridAdapter;
import com.jallenor.forum.module.view.HomeEventListener;
import com.jallenor.forum.module.view.AudioPlayerView;
import com.jallenor.forum.newsdetail.view.NewsDetailCallback;
import com.jallenor.forum.view.DragGridView;
import com.jallenor.forum.welcome.beans.ColumnsResponse;
import com.jallenor.forum.welcome.presenter.ColumnPresenter;
import com.jallenor.forum.widget.TwoLineColumnRecyclerView;
import com.founder.common.util.Logger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class NewsViewPagerFragment extends BaseFragment2 implements AudioPlayerView, ViewPager.OnPageChangeListener, AboveColumnAdapter.ColumnChangeListener,
        HomeEventListener, NewsDetailCallback {
    public int myColumnId;
    public int moreColumnId;
    private ArrayList<ColumnsResponse.ChannelBean> channelBeans;
    private HashMap<Integer, ArrayList<NewColumn>> columnMap;
    private NewColumn currentColumn2;
    public int currentPage = 0;
    private String columnName = "";
    private String columnStyleName = "";
    private int currentPosition = 0;
    public ArrayList<NewColumn> columns = new ArrayList<>();
    private ArrayList<NewColumn> subColumns = new ArrayList<>();
    /**
     * Set to true by any drag in the upper grid. It is never reset in this class.
     */
    public boolean columnChanged = false;
    private ColumnPresenter columnPresenter2 = null;
    /**
     * Set only in setupColumnViews. It holds the position of the current column at that time.
     */
    int currentColumnIndex;


    /**
     * 设置顶部栏目
     */
    public void setupColumnViews() {
        // Without a current column or any columns there is nothing to select, and the lookup by
        // currentColumnIndex further down would fail.
        if (currentColumn2 == null || columns.size() == 0) {
            return;
        }
        currentColumnIndex = getCurrentPosition();

        // Everything below writes into HomeActivityNew views. Any other host returns here, which
        // also keeps the later unchecked casts valid.
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).aboveAdapter = new AboveColumnAdapter(context, this, this.currentPage, this, app.isDarkMode, myColumnId);
        } else {
            return;
        }
        if (channelBeans != null && channelBeans.size() > 0) {
            for (final ColumnsResponse.ChannelBean channelBean : channelBeans) {
                final int type = channelBean.type;
                if (activity instanceof HomeActivityNew) {
                    // Type 1 names the "my columns" section and type 0 the "more columns" section.
                    // Their ids are kept for the grid adapters and the tag conversion.
                    if (type == 1) {
                        ((HomeActivityNew) activity).my_category_text.setText(channelBean.name);
                        myColumnId = channelBean.id;

                    } else if (type == 0) {
                        //更多栏目
                        ((HomeActivityNew) activity).more_category_text.setText(channelBean.name);
                        moreColumnId = channelBean.id;
                    }
                }
            }
        }

        // Channels at indexes 0 and 1 are not custom. Indexes 2, 3 and 4 feed custom grids 1, 2
        // and 3, so with three or fewer channels or no column map all three are hidden.
        if (columnMap == null || columnMap.size() <= 0 || channelBeans == null || channelBeans.size() <= 2) {
            if ((activity instanceof HomeActivityNew)) {
                ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
            }
        } else {
            final int startPos = 2;
            if (channelBeans.size() >= startPos + 1) {
                ColumnsResponse.ChannelBean firstCustomChannel = channelBeans.get(startPos);
                final ArrayList<NewColumn> customColumns = columnMap.get(firstCustomChannel.id);
                // A channel with no entry in columnMap hides its grid, not the whole section.
                if (customColumns != null) {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout1.setVisibility(View.VISIBLE);
                        ((HomeActivityNew) activity).custom_channel_text1.setText(firstCustomChannel.name);
                        ((HomeActivityNew) activity).customColumnAdapter1 = new ColumnGridAdapter(context, app.isDarkMode, ((HomeActivityNew) activity).moreNodata1, firstCustomChannel.id);
                        bindCustomColumnGrid(((HomeActivityNew) activity).custom_gridview1, ((HomeActivityNew) activity).customColumnAdapter1, customColumns, ((HomeActivityNew) activity).moreNodata1);
                        ((HomeActivityNew) activity).aboveAdapter.setCustomColumns1(firstCustomChannel.id, customColumns, ((HomeActivityNew) activity).custom_gridview1, ((HomeActivityNew) activity).customColumnAdapter1);
                    }
                } else {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                    }
                }
            } else {
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                }
            }
            final int secondStartPos = 3;
            if (channelBeans.size() >= secondStartPos + 1) {
                ColumnsResponse.ChannelBean secondCustomChannel = channelBeans.get(secondStartPos);
                final ArrayList<NewColumn> secondCustomColumns = columnMap.get(secondCustomChannel.id);
                if (secondCustomColumns != null) {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout2.setVisibility(View.VISIBLE);
                        ((HomeActivityNew) activity).custom_channel_text2.setText(secondCustomChannel.name);
                        ((HomeActivityNew) activity).customColumnAdapter2 = new ColumnGridAdapter(context, app.isDarkMode, ((HomeActivityNew) activity).moreNodata2, secondCustomChannel.id);
                        bindCustomColumnGrid(((HomeActivityNew) activity).custom_gridview2, ((HomeActivityNew) activity).customColumnAdapter2, secondCustomColumns, ((HomeActivityNew) activity).moreNodata2);
                        ((HomeActivityNew) activity).aboveAdapter.setCustomColumns2(secondCustomChannel.id, secondCustomColumns, ((HomeActivityNew) activity).custom_gridview2, ((HomeActivityNew) activity).customColumnAdapter2);
                    }
                } else {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                    }
                }
            } else {
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                }
            }
            final int thirdStartPos = 4;
            if (channelBeans.size() >= thirdStartPos + 1) {
                ColumnsResponse.ChannelBean thirdCustomChannel = channelBeans.get(thirdStartPos);
                final ArrayList<NewColumn> thirdCustomColumns = columnMap.get(thirdCustomChannel.id);
                if (thirdCustomColumns != null) {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout3.setVisibility(View.VISIBLE);
                        ((HomeActivityNew) activity).custom_channel_text3.setText(thirdCustomChannel.name);
                        ((HomeActivityNew) activity).customColumnAdapter3 = new ColumnGridAdapter(context, app.isDarkMode, ((HomeActivityNew) activity).moreNodata3, thirdCustomChannel.id);
                        bindCustomColumnGrid(((HomeActivityNew) activity).custom_gridview3, ((HomeActivityNew) activity).customColumnAdapter3, thirdCustomColumns, ((HomeActivityNew) activity).moreNodata3);
                        ((HomeActivityNew) activity).aboveAdapter.setCustomColumns3(thirdCustomChannel.id, thirdCustomColumns, ((HomeActivityNew) activity).custom_gridview3, ((HomeActivityNew) activity).customColumnAdapter3);
                    }
                } else {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                    }
                }
            } else {
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                }
            }

            if (channelBeans.size() == 3) {
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                    ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                }
            }
            if (channelBeans.size() == 4) {
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                }
            }
        }

        ArrayList<NewColumn.myTagsBean> myTags = ChannelManager.getInstance().getMyTags();
        // Without a follow column the follow section is hidden. With one, cached tags are used,
        // and if there are none they are loaded. A failed load leaves the section as it was.
        if (ChannelManager.getInstance().followColumn != null) {
            if (myTags != null && myTags.size() > 0) {
                applyMyTags(myTags);

            } else {
                ChannelManager.getInstance().loadClassTags(new ResponseCallback<ArrayList<ClassTagBean>>() {
                    @Override
                    public void onSuccess(ArrayList<ClassTagBean> list) {
                        // An empty result hides the follow section.
                        if (list != null && list.size() > 0) {
                            ArrayList<NewColumn.myTagsBean> miniTags = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                miniTags.add(ChannelManager.toMyTag(list.get(i)));
                            }
                            applyMyTags(miniTags);

                        } else {
                            ((HomeActivityNew) activity).custom_follow_column_layout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFail(ArrayList<ClassTagBean> list) {

                    }
                });
            }
        } else {
            ((HomeActivityNew) activity).custom_follow_column_layout.setVisibility(View.GONE);
        }

        ((HomeActivityNew) activity).underColumnAdapter = new ColumnGridAdapter(context, app.isDarkMode, ((HomeActivityNew) activity).moreNodata, moreColumnId);
        ((HomeActivityNew) activity).aboveAdapter.setColumns(columns, subColumns, currentColumn2);
        ((HomeActivityNew) activity).customGridviewAbove.setAdapters(((HomeActivityNew) activity).aboveAdapter,((HomeActivityNew) activity).underColumnAdapter, columns);
        ((HomeActivityNew) activity).aboveAdapter.setUnderColumnAdapter(((HomeActivityNew) activity).underColumnAdapter);
        ((HomeActivityNew) activity).aboveAdapter.setUnderGridView(((HomeActivityNew) activity).customGridviewUnder);
        ((HomeActivityNew) activity).customGridviewAbove.setAdapter(((HomeActivityNew) activity).aboveAdapter);

        // Assumes getCurrentPosition() is a valid index into columns.
        final NewColumn curColumn2 = columns.get(currentColumnIndex);
        ((HomeActivityNew) activity).aboveAdapter.setCurrentColumn(currentColumnIndex,curColumn2.columnID, curColumn2.labelID > 0);

        ((HomeActivityNew) activity).customGridviewAbove.setIsLongClick(false);
        ((HomeActivityNew) activity).customGridviewAbove.setOnChangeListener(new DragGridView.DragGridListener() {
            @Override
            public void onLongClick(boolean isPress) {
                Logger.debug(TAG, TAG + "-column-onLongClick-" + isPress);
                // Only the press switches the button to "完成" and enables drag touches. A release
                // changes nothing.
                if (isPress) {
                    ((HomeActivityNew) activity).tvColumnComplete.setTextColor(themeColor);
                    ((HomeActivityNew) activity).tvColumnComplete.setText("完成");
                    ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(true);
                }
            }

            @Override
            public void onChange(int form, int to) {
                Logger.info("column", "onChange   form:" + form + "---- to:" + to);
                // Set on every drag callback, including the ones rejected just below.
                columnChanged = true;
                // A negative start index is not a valid drag and leaves the list unchanged.
                if (form < 0)
                    return;
                ArrayList<NewColumn> columnList = ((HomeActivityNew) activity).aboveAdapter.dataList;
                NewColumn column = (NewColumn) columnList.get(form);
                // Moving forward. Fixed columns (fixedPosition == 1) between the two slots should
                // keep their indexes, so the moves below depend on how many of them lie strictly
                // between form and to.
                if (form < to) {
                    int inNums = 0;
                    if (form + 1 == to) {
                        Collections.swap(columnList, form, to);
                    } else {
                        // 两者之间的栏目数
                        int toPos = to - (form + 1);
                        for (int i = to - 1; i > form; i--) {

                            NewColumn column1;
                            column1 = columnList.get(i);
                            if (column1.fixedPosition == 1) {
                                inNums++;
                            }
                        }
                        // Every column in between is fixed, so only the two ends trade places and
                        // the fixed ones are not touched.
                        if (inNums == toPos) {
                            Collections.swap(columnList, form, to);
                        } else {
                            if (inNums == 0) {
                                // Inserting a copy at to + 1 and then removing index form shifts
                                // the columns in between down one and leaves the dragged column at
                                // to. With form 1 and to 4, the copy goes to 5, the removal makes
                                // it 4, and the old 2..4 become 1..3.
                                columnList.add(to + 1, columnList.get(form));
                                columnList.remove(form);
                            } else {
                                columnList.add(to + 1, columnList.get(form));
                                columnList.remove(form);
                                // After the shift every fixed column in between sits one place too
                                // low. Each pass walks down from to and moves the nearest movable
                                // column above a fixed one in front of it, which pushes that fixed
                                // column back up to the index it had before the drag.
                                int lastPos = -1;
                                int i = to;
                                for (int j = 0; j < inNums; j++) {
                                    int lastMovedPos = i;
                                    for (; i >= form; i--) {
                                        NewColumn column1;
                                        column1 = columnList.get(i);
                                        if (column1.fixedPosition == 0) {
                                            lastPos = i;
                                        } else {
                                            if (lastPos != -1) {
                                                columnList.add(i, columnList.get(lastPos));
                                                lastPos++;
                                                columnList.remove(lastPos);
                                                lastMovedPos = i;
                                                lastPos = lastMovedPos;
                                            }
                                        }
                                    }
                                    i = lastMovedPos;
                                }
                            }
                        }
                    }
                } else if (form > to) {
                    int outNums = 0;
                    if (form - 1 == to) {
                        Collections.swap(columnList, form, to);
                    } else {
                        int pst = to + 1;
                        int stops = form - pst;
                        for (int i = 1; i < stops + 1; i++) {
                            NewColumn column1 = columnList.get(pst + i - 1);
                            if (column1.fixedPosition == 1) {
                                outNums++;
                            }
                        }
                        if (outNums == stops) {
                            Collections.swap(columnList, form, to);
                        } else if (outNums == 0) {// 全为可交换的
                            // Inserting at to and removing form + 1 puts the dragged column at to
                            // and shifts the columns in between up one.
                            columnList.add(to, columnList.get(form));
                            columnList.remove(form + 1);
                        } else {
                            columnList.add(to, columnList.get(form));
                            columnList.remove(form + 1);
                            // After the shift the fixed columns in between sit one place too high.
                            // Each pass finds the highest fixed column below i, takes the next
                            // movable column under it and reinserts it at that fixed column's
                            // index, which moves the fixed column back down one place.
                            int lastPos = -1;
                            int i = form;
                            for (int j = 0; j < outNums; j++) {
                                for (int k = i; k > to; k--) {
                                    NewColumn columnn = columnList.get(k);
                                    if (columnn.fixedPosition == 0) {
                                        if (lastPos >= 0) {
                                            columnList.remove(columnn);
                                            columnList.add(lastPos, columnn);
                                            lastPos = -1;
                                            i = k - 1;
                                            break;
                                        }
                                    } else {
                                        if (lastPos == -1) {
                                            lastPos = k;
                                        }
                                    }
                                }
                            }
                            Logger.info("column", columnList.toString());
                        }
                    }
                }

                // Whatever the reordering above did, the dragged column ends up at index to.
                columnList.set(to, column);
                ((HomeActivityNew) NewsViewPagerFragment.this.activity).aboveAdapter.updateData(columnList, true);
                ((HomeActivityNew) NewsViewPagerFragment.this.activity).aboveAdapter.setMovedPosition(to);

                // The adapter list keeps the follow column as one entry. The copy used for columns
                // replaces it, when it is unfolded and has tags, with one column per tag starting
                // at to. Three tags at to 2 fill indexes 2, 3 and 4.
                ArrayList<NewColumn> unfoldCol = (ArrayList<NewColumn>) ChannelManager.copyColumns(columnList);
                if ("关注".equals(column.columnStyle) && column.getMyTags().size() > 0 && column.isColumnUnfoldStyle()) {
                    unfoldCol.remove(to);
                    for (int j = 0; j < column.getMyTags().size(); j++) {
                        unfoldCol.add(to + j, ChannelManager.toColumn((NewColumn.myTagsBean) column.getMyTags().get(j), myColumnId));
                    }
                }
                // With the "新闻icon" style columns keeps its pre-drag order, and that older order
                // is what gets cached below.
                if (!"新闻icon".equals(currentColumn2.columnStyle))
                    columns = TwoLineColumnRecyclerView.ensureCustomColumnLast(unfoldCol);

                cache.put(getMyColumnsCacheKey(), columns);
                // Recomputes currentPosition for the selected column
                // (AboveColumnAdapter.currentColumnId) in the list that now holds the unfolded
                // tags.
                if (((HomeActivityNew) NewsViewPagerFragment.this.activity).aboveAdapter.followColumn != null) {
                    for (int i = 0; i < columns.size(); i++) {
                        if (columns.get(i).columnID == AboveColumnAdapter.currentColumnId) {
                            //修复当前栏目位置
                            if ("关注".equals(column.columnStyle) && column.getMyTags().size() > 0 && column.isColumnUnfoldStyle()) {
                                if (((HomeActivityNew) NewsViewPagerFragment.this.activity).aboveAdapter.followUnfolded) {
                                    if (form > to) {
                                        currentPosition = i;
                                    } else {
                                        currentPosition = i + column.getMyTags().size() - 1;
                                    }
                                } else {
                                    if (form > to) {
                                        currentPosition = i;
                                    } else {
                                        if (to < AboveColumnAdapter.currentIndex) {
                                            Logger.info(TAG, "挪动的是当前选中栏目前面的栏目，不用改当前下标");
                                        } else {
                                            currentPosition = i + column.getMyTags().size() - 1;
                                        }
                                    }
                                }
                                AboveColumnAdapter.currentIndex = i - column.getMyTags().size() + 1;
                                break;
                            }
                            // By default the selection is offset by the follow column's tag count
                            // minus one. It keeps the raw index when the tags are unfolded and the
                            // drag went backward, or when the index is inside the fixed range
                            // (fixedCount).
                            currentPosition = i + ChannelManager.getInstance().followColumn.getMyTags().size() - 1;
                            if (((HomeActivityNew) NewsViewPagerFragment.this.activity).aboveAdapter.followUnfolded) {
                                if (form > to) {
                                    currentPosition = i;
                                } else {
                                    currentPosition = i + ChannelManager.getInstance().followColumn.getMyTags().size() - 1;
                                }
                            }
                            if (i < ((HomeActivityNew) NewsViewPagerFragment.this.activity).aboveAdapter.fixedCount) {
                                currentPosition = i;
                            }
                            AboveColumnAdapter.currentIndex = i;
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < columns.size(); i++) {
                        if (columns.get(i).columnID == AboveColumnAdapter.currentColumnId) {
                            currentPosition = i;
                            break;
                        }
                    }
                }

            }
        });

        // The lower grid is bound with subColumns, the columns not in the upper list.
        bindCustomColumnGrid(((HomeActivityNew) activity).customGridviewUnder, ((HomeActivityNew) activity).underColumnAdapter, subColumns, ((HomeActivityNew) activity).moreNodata);

        ((HomeActivityNew) activity).tvColumnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggles edit mode. Entering uses edit state 2. Leaving clears the static
                // AboveColumnAdapter.isEditMode, which is shared by every adapter instance, and
                // turns long-click and drag touches back off.
                if (!AboveColumnAdapter.isEditMode) {
                    ((HomeActivityNew) activity).customGridviewAbove.setEditState(2);
                    ((HomeActivityNew) activity).aboveAdapter.notifyDataSetChanged();
                    ((HomeActivityNew) activity).underColumnAdapter.notifyDataSetChanged();
                    ((HomeActivityNew) activity).tvColumnComplete.setTextColor(themeColor);
                    ((HomeActivityNew) activity).tvColumnComplete.setText("完成");
                    ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(true);
                } else {
                    ((HomeActivityNew) activity).customGridviewAbove.isEditing = false;
                    AboveColumnAdapter.isEditMode = false;
                    ((HomeActivityNew) activity).aboveAdapter.notifyDataSetChanged();
                    ((HomeActivityNew) activity).underColumnAdapter.notifyDataSetChanged();
                    ((HomeActivityNew) activity).tvColumnComplete.setText("编辑");
                    ((HomeActivityNew) activity).tvColumnComplete.setTextColor(context
                            .getResources().getColor(R.color.gray_999_light));

                    ((HomeActivityNew) activity).customGridviewAbove.setIsLongClick(false);
                    ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(false);
                }
            }
        });
    }

    /**
     * Ids of 0 or below and a null list are ignored. The first matching column wins, and an
     * unknown id leaves the selection unchanged.
     */
    public void selectColumnById(int columnId) {
        if (columnId <= 0 || columns == null) {
            return;
        }
        for (int i = 0; i < columns.size(); i++) {
            NewColumn column = columns.get(i);
            if (columnId == column.columnID) {
                setCurrentPosition(i);
                return;
            }
        }
    }

    /**
     * Delivered on the main thread by EventBus, since it changes the pager position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.ColumnSwitchEvent event) {
        // Only acts when the config flag is set. It returns to page 0 when the event's two values
        // differ and the new one equals currentColumnIndex, which is the position captured at the
        // last setupColumnViews call.
        if (app.configBean.FenceSetting.auto_select_index0_page) {
            int oldColumnId = event.oldIndex;
            int newColumnId = event.newIndex;
            if (oldColumnId != newColumnId && currentColumnIndex == newColumnId) {
                setCurrentPosition(0);
            }
        }
    }
}
