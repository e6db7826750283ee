package com.jallenor.forum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;

import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.home.ui.adapter.AboveColumnAdapter;
import com.jallenor.forum.home.ui.adapter.ColumnGridAdapter;

import java.util.ArrayList;

/**
 * The grid of the user's columns in the column editor. A long press starts editing; while drag
 * touches are on, a column pressed and released over another cell is reported as a move
 * (onChange(from, to)), and the listener reorders the list.
 */
public class DragGridView extends CustomGridView {

    public interface DragGridListener {
        void onLongClick(boolean isPress);

        void onChange(int from, int to);
    }

    public boolean isPatternTouch = false;
    public boolean isEditing = false;
    private boolean longClicked = false;
    private DragGridListener listener;
    private AboveColumnAdapter aboveAdapter;
    private ColumnGridAdapter underAdapter;
    private ArrayList<NewColumn> columns;
    private int dragFrom = AdapterView.INVALID_POSITION;

    public DragGridView(Context context) {
        super(context);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                // Only the first long press of an edit session starts editing; every one is taken (its lift
                // is no tap, which removes in edit mode) and notes its cell for a drag.
                if (!longClicked) {
                    longClicked = true;
                    setEditState(2);
                    if (listener != null) {
                        listener.onLongClick(true);
                    }
                }
                dragFrom = position;
                return true;
            }
        });
    }

    public void setAdapters(AboveColumnAdapter aboveAdapter, ColumnGridAdapter underAdapter, ArrayList<NewColumn> columns) {
        this.aboveAdapter = aboveAdapter;
        this.underAdapter = underAdapter;
        this.columns = columns;
    }

    public void setIsLongClick(boolean isLongClick) {
        this.longClicked = isLongClick;
    }

    public void setOnChangeListener(DragGridListener listener) {
        this.listener = listener;
    }

    public void setPatternTouchListener(boolean patternTouch) {
        this.isPatternTouch = patternTouch;
        if (!patternTouch) {
            dragFrom = AdapterView.INVALID_POSITION;
            AboveColumnAdapter.isDragging = false;
        }
    }

    /**
     * State 2 is editing: the cells show their remove marks and columns can be dragged.
     */
    public void setEditState(int state) {
        isEditing = state == 2;
        AboveColumnAdapter.isEditMode = isEditing;
        if (aboveAdapter != null) {
            aboveAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws both grids after the column list changed elsewhere.
     */
    public void refreshColumns() {
        if (aboveAdapter != null) {
            aboveAdapter.notifyDataSetChanged();
        }
        if (underAdapter != null) {
            underAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Drag touches are on while the cells show their remove marks: after 编辑, and in an editor
     * opened again in edit mode (AboveColumnAdapter.isEditMode stays on when it was closed).
     */
    private boolean dragTouch() {
        return isPatternTouch || AboveColumnAdapter.isEditMode;
    }

    /**
     * The cells are clickable and take the finger down, so it is noted here; once the finger
     * leaves that cell the grid takes the rest of the gesture (onTouchEvent) and the cell's tap is off.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragTouch()) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                dragFrom = position;
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE && dragFrom != AdapterView.INVALID_POSITION && position != dragFrom) {
                AboveColumnAdapter.isDragging = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragTouch()) {
            return super.onTouchEvent(ev);
        }
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragFrom = position;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragFrom != AdapterView.INVALID_POSITION && position != dragFrom) {
                    AboveColumnAdapter.isDragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                boolean moved = AboveColumnAdapter.isDragging && dragFrom != AdapterView.INVALID_POSITION
                        && position != AdapterView.INVALID_POSITION && position != dragFrom;
                int from = dragFrom;
                dragFrom = AdapterView.INVALID_POSITION;
                if (moved && listener != null && columns != null && position < columns.size()) {
                    listener.onChange(from, position);
                    AboveColumnAdapter.isDragging = false;
                    return true;
                }
                AboveColumnAdapter.isDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragFrom = AdapterView.INVALID_POSITION;
                AboveColumnAdapter.isDragging = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
