/*
 * Binds a page's questions into RecyclerView rows: asker, time and place, question, an optional
 * answer block and the praise count. The asker's face loads through Glide, tied to the fragment.
 * Taps report the row's position to an optional ItemClickListener set after construction. The list
 * is the caller's and is read on each bind, so the caller adds pages to it and notifies the
 * adapter.
 */
package com.jallenor.forum.askbarPlus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.StringUtils;

import java.util.ArrayList;

/**
 * The questions of a Q&A (问答+) column's page: the asker, the question, the guest's answer (when
 * given) and the praise count. Pictures load with the page's fragment; a tap goes to the listener.
 */
public class DetailAskBarPlusQuestionRVListAdapter extends RecyclerView.Adapter<DetailAskBarPlusQuestionRVListAdapter.QuestionHolder> {

    /**
     * Receives the position the row had when it was bound.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    /**
     * Glide lifecycle owner for the faces; loads start only while it is added.
     */
    private final Fragment fragment;
    private final ArrayList<AskBarPlusQuestListResponse.ListEntity> questions;
    /**
     * Optional; taps before one is set do nothing.
     */
    private ItemClickListener itemClickListener;

    public DetailAskBarPlusQuestionRVListAdapter(Context context, Fragment fragment, ArrayList<AskBarPlusQuestListResponse.ListEntity> questions) {
        this.context = context;
        this.fragment = fragment;
        this.questions = questions;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionHolder(LayoutInflater.from(context).inflate(R.layout.detail_askbar_question_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionHolder holder, int position) {
        AskBarPlusQuestListResponse.ListEntity q = questions.get(position);
        // Blank or missing names show as a deleted-account label.
        holder.askName.setText(StringUtils.isBlank(q.getAskUserName()) ? "注销用户" : q.getAskUserName());
        // Without a creation time the line is empty, place included; otherwise the formatted time
        // is followed directly by the place.
        holder.askTime.setText(StringUtils.isEmpty(q.getCreateTime()) ? ""
                : DateUtils.formatTime(q.getCreateTime()) + (q.getIpLocation() == null ? "" : q.getIpLocation()));
        holder.askContent.setText(q.getContent());
        // Blank answer text means unanswered and hides the whole answer block. The answer views
        // are only written when the block is shown.
        boolean answered = !StringUtils.isBlank(q.getAnswerContent());
        holder.answerLayout.setVisibility(answered ? View.VISIBLE : View.GONE);
        if (answered) {
            holder.answerName.setText(q.getAnswerName());
            holder.answerContent.setText(q.getAnswerContent());
        }
        holder.praiseCount.setText(String.valueOf(q.getPraiseCount()));
        // Glide starts only with an added fragment. Otherwise, or without a URL, the face is
        // cleared so a recycled holder shows no stale picture.
        if (!StringUtils.isEmpty(q.getAskFaceUrl()) && fragment.isAdded()) {
            Glide.with(fragment).load(q.getAskFaceUrl()).into(holder.askFace);
        } else {
            holder.askFace.setImageDrawable(null);
        }
        // Captured at this bind for the listener.
        final int index = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Looks up each child view once per holder, so binding only sets contents.
     */
    static class QuestionHolder extends RecyclerView.ViewHolder {
        final ImageView askFace;
        final TextView askName;
        final TextView askTime;
        final TextView askContent;
        final View answerLayout;
        final TextView answerName;
        final TextView answerContent;
        final TextView praiseCount;

        QuestionHolder(View view) {
            super(view);
            askFace = view.findViewById(R.id.askbar_question_ask_face);
            askName = view.findViewById(R.id.askbar_question_ask_name);
            askTime = view.findViewById(R.id.askbar_question_ask_time);
            askContent = view.findViewById(R.id.askbar_question_ask_content);
            answerLayout = view.findViewById(R.id.askbar_question_answer_layout);
            answerName = view.findViewById(R.id.askbar_question_answer_name);
            answerContent = view.findViewById(R.id.askbar_question_answer_content);
            praiseCount = view.findViewById(R.id.askbar_question_praise_count);
        }
    }
}
