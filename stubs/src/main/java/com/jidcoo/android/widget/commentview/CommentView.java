/*
 * Replacement for the Jidcoo CommentView: a list (header views, then one item per comment with its replies and a
 * "more replies" link while reply pages remain). A pull down at the top asks for a refresh, a scroll that rests on
 * the last item asks for the next comment page; the *Complete methods take the loaded page and end the request.
 */
package com.jidcoo.android.widget.commentview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jidcoo.android.widget.commentview.callback.OnCommentLoadMoreCallback;
import com.jidcoo.android.widget.commentview.callback.OnItemClickCallback;
import com.jidcoo.android.widget.commentview.callback.OnPullRefreshCallback;
import com.jidcoo.android.widget.commentview.callback.OnReplyLoadMoreCallback;
import com.jidcoo.android.widget.commentview.callback.OnScrollCallback;
import com.jidcoo.android.widget.commentview.defaults.DefaultCommentModel;
import com.jidcoo.android.widget.commentview.defaults.DefaultCommentModel.Comment;
import com.jidcoo.android.widget.commentview.defaults.DefaultCommentModel.Comment.Reply;
import com.jidcoo.android.widget.commentview.defaults.DefaultViewStyleConfigurator;

import java.util.ArrayList;
import java.util.List;

public class CommentView extends FrameLayout {

    private final ListView listView;
    private final List<Comment> comments = new ArrayList<>();
    private final CommentAdapter adapter = new CommentAdapter();
    private DefaultViewStyleConfigurator style;
    private OnPullRefreshCallback pullRefreshCallback;
    private OnCommentLoadMoreCallback commentLoadMoreCallback;
    private OnReplyLoadMoreCallback<Reply> replyLoadMoreCallback;
    private OnItemClickCallback<Comment, Reply> itemClickCallback;
    private OnScrollCallback scrollCallback;
    private int currentPage;
    private int totalPages;
    /** A refresh, a comment page or a reply page is being loaded (one of each at a time). */
    private boolean refreshing, loadingPage, loadingReplies;
    private float downY;
    private boolean downAtTop;

    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        style = new DefaultViewStyleConfigurator(context);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollCallback != null) {
                    scrollCallback.onScrollStateChanged(view, scrollState);
                }
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    loadNextPage();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (scrollCallback != null) {
                    scrollCallback.onScroll(view, first, visible, total);
                }
            }
        });
        listView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (scrollCallback != null) {
                scrollCallback.onScrollChange(v, x, y, oldX, oldY);
            }
        });
    }

    public void addHeaderView(View view, boolean isSelectable) {
        listView.addHeaderView(view, null, isSelectable);
    }

    public void setViewStyleConfigurator(DefaultViewStyleConfigurator configurator) {
        style = configurator;
        adapter.notifyDataSetChanged();
    }

    public CallbackBuilder callbackBuilder() {
        return new CallbackBuilder();
    }

    /** First page. */
    public void loadComplete(DefaultCommentModel model) {
        if (model != null) {
            show(model, true);
        }
    }

    public void refreshComplete(DefaultCommentModel model) {
        refreshing = false;
        if (pullRefreshCallback == null) {
            return;
        }
        if (model == null) {
            pullRefreshCallback.failure("refresh failed");
        } else {
            show(model, true);
            pullRefreshCallback.complete();
        }
    }

    public void loadMoreComplete(DefaultCommentModel model) {
        loadingPage = false;
        if (commentLoadMoreCallback == null) {
            return;
        }
        if (model == null) {
            commentLoadMoreCallback.failure("load failed");
        } else {
            show(model, false);
            commentLoadMoreCallback.complete();
        }
    }

    /** Appends the replies of each comment in the model to the shown comment with the same fid. */
    public void loadMoreReplyComplete(DefaultCommentModel model) {
        loadingReplies = false;
        if (replyLoadMoreCallback == null) {
            return;
        }
        if (model == null) {
            replyLoadMoreCallback.failure("load failed");
            return;
        }
        for (Comment loaded : model.getComments()) {
            for (Comment shown : comments) {
                if (shown.getFid() == loaded.getFid()) {
                    shown.getReplies().addAll(loaded.getReplies());
                    shown.setReplyCurrentPage(loaded.getReplyCurrentPage());
                }
            }
        }
        adapter.notifyDataSetChanged();
        replyLoadMoreCallback.complete();
    }

    /** A new comment goes first in the list. */
    public void addComment(Comment comment) {
        comments.add(0, comment);
        adapter.notifyDataSetChanged();
    }

    public void addReply(Reply reply, int commentPosition) {
        comments.get(commentPosition).getReplies().add(reply);
        adapter.notifyDataSetChanged();
    }

    private void show(DefaultCommentModel model, boolean replace) {
        if (replace) {
            comments.clear();
        }
        comments.addAll(model.getComments());
        currentPage = model.getCurrentPage();
        totalPages = model.getTotalPages();
        adapter.notifyDataSetChanged();
    }

    private void loadNextPage() {
        if (commentLoadMoreCallback == null || loadingPage || comments.isEmpty()) {
            return;
        }
        boolean all = currentPage >= totalPages;
        loadingPage = !all;
        commentLoadMoreCallback.loading(currentPage, currentPage + 1, all);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downAtTop = !listView.canScrollVertically(-1);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downAtTop && !refreshing
                && pullRefreshCallback != null && !listView.canScrollVertically(-1)
                && ev.getY() - downY >= 60 * getResources().getDisplayMetrics().density) {
            refreshing = true;
            pullRefreshCallback.refreshing();
        }
        return super.dispatchTouchEvent(ev);
    }

    private TextView text(CharSequence s, int color, int indent) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSizeSp);
        tv.setPadding(style.padding + indent, style.padding / 2, style.padding, style.padding / 2);
        return tv;
    }

    private class CommentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Comment comment = comments.get(position);
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            TextView commentView = text(comment.getPosterName() + "：" + comment.getComment(), style.commentTextColor, 0);
            commentView.setOnClickListener(v -> {
                if (itemClickCallback != null) {
                    itemClickCallback.commentItemOnClick(position, comment, v);
                }
            });
            item.addView(commentView);
            List<Reply> replies = comment.getReplies();
            for (int i = 0; i < replies.size(); i++) {
                Reply reply = replies.get(i);
                int replyPosition = i;
                TextView replyView = text(reply.getReplierName() + "：" + reply.getReply(), style.replyTextColor, style.padding * 2);
                replyView.setOnClickListener(v -> {
                    if (itemClickCallback != null) {
                        itemClickCallback.replyItemOnClick(position, replyPosition, reply, v);
                    }
                });
                item.addView(replyView);
            }
            if (!replies.isEmpty() && comment.getReplyCurrentPage() < comment.getReplyTotalPages()) {
                TextView more = text("查看更多回复", style.replyTextColor, style.padding * 2);
                more.setOnClickListener(v -> {
                    if (replyLoadMoreCallback != null && !loadingReplies) {
                        loadingReplies = true;
                        replyLoadMoreCallback.loading(replies.get(replies.size() - 1), comment.getReplyCurrentPage() + 1);
                    }
                });
                item.addView(more);
            }
            return item;
        }
    }

    /** Sets the callbacks; buildCallback() ends the chain. */
    public class CallbackBuilder {
        public CallbackBuilder setOnPullRefreshCallback(OnPullRefreshCallback callback) {
            pullRefreshCallback = callback;
            return this;
        }

        public CallbackBuilder setOnCommentLoadMoreCallback(OnCommentLoadMoreCallback callback) {
            commentLoadMoreCallback = callback;
            return this;
        }

        public CallbackBuilder setOnReplyLoadMoreCallback(OnReplyLoadMoreCallback<Reply> callback) {
            replyLoadMoreCallback = callback;
            return this;
        }

        public CallbackBuilder setOnItemClickCallback(OnItemClickCallback<Comment, Reply> callback) {
            itemClickCallback = callback;
            return this;
        }

        public CallbackBuilder setOnScrollCallback(OnScrollCallback callback) {
            scrollCallback = callback;
            return this;
        }

        public void buildCallback() {
        }
    }
}
