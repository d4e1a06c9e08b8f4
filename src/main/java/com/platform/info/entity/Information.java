/*
 * Carries a listing made of two lists: banner entries, each wrapping a short article summary and
 * creator and updater records, and plain list items with summary fields. Everything is filled
 * through setters and read back through getters with no logic between them. Unlike the detail
 * classes, most getters here pass null through unchanged; only the two getFirstType methods
 * replace null with "", so callers must null-check the rest, both lists included.
 */
package com.platform.info.entity;

import java.util.List;

public class Information {


    /**
     * Both lists are returned as stored, so they are null until set and the getters hand callers
     * the same list object, not a copy.
     */
    private List<BannerListBean> bannerList;
    private List<ListBean> list;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One banner entry. Its nested ArticleBean is a different class from InfoDetail.ArticleBean
     * and has only five fields, so the two cannot be assigned to each other.
     */
    public static class BannerListBean {
        /**
         * article : {"content":"内容","firstType":"一级节点","id":"文章id","isSlef":"0","title":"标题"}
         * createBy : {"admin":false,"id":"","isSlef":"0","roleNames":""}
         * createDate :
         * id : 条目id
         * isUser : false
         * index :
         * isSlef : 0
         * photoAppend : preview/app/information/article/60ded4e92a22058807d87b0f/1781279420215505064.webp
         * sort : 0
         * type : 类型
         * updateBy : {"admin":false,"id":"","isSlef":"0","roleNames":""}
         * updateDate :
         */

        private ArticleBean article;
        private CreateByBean createBy;
        private String createDate;
        private String id;
        /**
         * Held as a String even though the sample value above is false, so callers compare text
         * rather than test a boolean.
         */
        private String isUser;
        private String index;
        /**
         * isSlef appears here and again in each nested bean; every copy is its own field, so
         * setting one leaves the others unchanged.
         */
        private String isSlef;
        private String photoAppend;
        /**
         * int, so an absent value reads as 0 and ties with an explicit 0 when entries are compared
         * by it.
         */
        private int sort;
        private String type;
        private UpdateByBean updateBy;
        private String updateDate;

        public ArticleBean getArticle() {
            return article;
        }

        public CreateByBean getCreateBy() {
            return createBy;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getId() {
            return id;
        }

        public String getIsUser() {
            return isUser;
        }

        public String getIndex() {
            return index;
        }

        public String getIsSlef() {
            return isSlef;
        }

        public String getPhotoAppend() {
            return photoAppend;
        }

        public int getSort() {
            return sort;
        }

        public String getType() {
            return type;
        }

        public UpdateByBean getUpdateBy() {
            return updateBy;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setArticle(ArticleBean article) {
            this.article = article;
        }

        public void setCreateBy(CreateByBean createBy) {
            this.createBy = createBy;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsUser(String isUser) {
            this.isUser = isUser;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setIsSlef(String isSlef) {
            this.isSlef = isSlef;
        }

        public void setPhotoAppend(String photoAppend) {
            this.photoAppend = photoAppend;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateBy(UpdateByBean updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public static class ArticleBean {
            /**
             * content : 内容
             * firstType : 一级节点
             * id : 文章id
             * isSlef : 0
             * title : 标题
             */

            private String content;
            private String firstType;
            private String id;
            private String isSlef;
            private String title;

            public String getContent() {
                return content;
            }

            /**
             * The only getter in this bean that turns null into ""; getContent, getId, getIsSlef
             * and getTitle can still return null.
             */
            public String getFirstType() {
                return firstType == null ? "" : firstType;
            }

            public String getId() {
                return id;
            }

            public String getIsSlef() {
                return isSlef;
            }

            public String getTitle() {
                return title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setFirstType(String firstType) {
                this.firstType = firstType;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsSlef(String isSlef) {
                this.isSlef = isSlef;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * CreateByBean and UpdateByBean have identical fields but are separate types, so one
         * cannot be passed where the other is expected; code handling both needs a version for
         * each or a copy between them.
         */
        public static class CreateByBean {
            /**
             * admin : false
             * id :
             * isSlef : 0
             * roleNames :
             */

            private boolean admin;
            private String id;
            private String isSlef;
            private String roleNames;

            public String getId() {
                return id;
            }

            public String getIsSlef() {
                return isSlef;
            }

            public String getRoleNames() {
                return roleNames;
            }

            /**
             * Backed by a primitive boolean, so it reads false when never set.
             */
            public boolean isAdmin() {
                return admin;
            }

            public void setAdmin(boolean admin) {
                this.admin = admin;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsSlef(String isSlef) {
                this.isSlef = isSlef;
            }

            public void setRoleNames(String roleNames) {
                this.roleNames = roleNames;
            }
        }

        public static class UpdateByBean {
            /**
             * admin : false
             * id :
             * isSlef : 0
             * roleNames :
             */

            private boolean admin;
            private String id;
            private String isSlef;
            private String roleNames;

            public String getId() {
                return id;
            }

            public String getIsSlef() {
                return isSlef;
            }

            public String getRoleNames() {
                return roleNames;
            }

            public boolean isAdmin() {
                return admin;
            }

            public void setAdmin(boolean admin) {
                this.admin = admin;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsSlef(String isSlef) {
                this.isSlef = isSlef;
            }

            public void setRoleNames(String roleNames) {
                this.roleNames = roleNames;
            }
        }
    }

    /**
     * One plain list row; every field, counts included, is held as a String.
     */
    public static class ListBean {
        /**
         * commentAmount : 评论数字
         * firstType : 一级节点
         * id : 文章id
         * isHot : 是否热门
         * isTop : 是否置顶
         * link :  连接地址
         * listType : 填写方式
         * photoAppend : 缩略图
         * publishDate : 文章发布时间
         * publishName : 文章发布者
         * text : 摘要文章
         * title : 标题
         */

        private String commentAmount;
        private String firstType;
        private String id;
        private String isHot;
        private String isTop;
        private String link;
        private String listType;
        private String photoAppend;
        private String publishDate;
        private String publishName;
        private String text;
        private String title;

        public String getCommentAmount() {
            return commentAmount;
        }

        /**
         * Same null-to-"" handling as the banner article's getFirstType; the other getters in this
         * bean return null as stored.
         */
        public String getFirstType() {
            return firstType == null ? "" : firstType;
        }

        public String getId() {
            return id;
        }

        public String getIsHot() {
            return isHot;
        }

        public String getIsTop() {
            return isTop;
        }

        public String getLink() {
            return link;
        }

        public String getListType() {
            return listType;
        }

        public String getPhotoAppend() {
            return photoAppend;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getPublishName() {
            return publishName;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public void setCommentAmount(String commentAmount) {
            this.commentAmount = commentAmount;
        }

        public void setFirstType(String firstType) {
            this.firstType = firstType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setListType(String listType) {
            this.listType = listType;
        }

        public void setPhotoAppend(String photoAppend) {
            this.photoAppend = photoAppend;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public void setPublishName(String publishName) {
            this.publishName = publishName;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
