/*
 * Lists the questions the user asked: the column title, the question, its time, and either the
 * answer as "name：text" or a waiting label. Only answered rows react to taps. They open
 * AskBarPlusQuestionDetailActivity with the aid, column title and question id as strings. A null
 * list shows as empty.
 */
package com.jallenor.forum.askbarPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallenor.forum.R;
import com.jallenor.forum.askbarPlus.bean.MyAskBarQuestionBean;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.StringUtils;

import java.util.List;

/**
 * The questions the user asked: the column, the question, its answer (or that none came yet). An
 * answered question opens its page.
 */
public class MyAskBarQuestionListAdatper extends BaseAdapter {

    private final Context context;
    private final List<MyAskBarQuestionBean.ListEntity> items;

    public MyAskBarQuestionListAdatper(Context context, List<MyAskBarQuestionBean.ListEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_askbar_question_item, parent, false);
        }
        final MyAskBarQuestionBean.ListEntity item = items.get(position);
        ((TextView) convertView.findViewById(R.id.my_askbar_question_column)).setText(item.getAskbarTitle());
        ((TextView) convertView.findViewById(R.id.my_askbar_question_content)).setText(item.getContent());
        ((TextView) convertView.findViewById(R.id.my_askbar_question_time)).setText(
                StringUtils.isEmpty(item.getCreateTime()) ? "" : DateUtils.formatTime(item.getCreateTime()));
        // Decided once per bind and captured by the click handler below.
        final boolean answered = !StringUtils.isEmpty(item.getAnswerContent());
        ((TextView) convertView.findViewById(R.id.my_askbar_question_answer)).setText(answered
                ? item.getAnswerName() + "：" + item.getAnswerContent() : "等待回答");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unanswered rows still get a listener, which ignores the tap, so a recycled row
                // never keeps an earlier item's handler.
                if (!answered) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Ids are sent as strings; for example, aid 12 goes as "12".
                bundle.putString("askbar_aid", String.valueOf(item.getAid()));
                bundle.putString("askbar_title", item.getAskbarTitle());
                bundle.putString("askbar_question_qid", String.valueOf(item.getQid()));
                Intent intent = new Intent(context, AskBarPlusQuestionDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
