package com.platform.info.entity;

import java.util.List;

/**
 * The fixed (one-tap) comments offered under a video, an article or a work. Entries are
 * FixedCommentListBean, which is a Bean, so listeners typed on either take them.
 */
public class FixedComment {
    private List<FixedCommentListBean> fixedCommentList;

    public List<FixedCommentListBean> getFixedCommentList() {
        return fixedCommentList;
    }

    public void setFixedCommentList(List<FixedCommentListBean> fixedCommentList) {
        this.fixedCommentList = fixedCommentList;
    }

    public static class Bean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class FixedCommentListBean extends Bean {
    }
}
