/*
 * Carries a reply of status code, message and one study task. The task holds its schedule and
 * status codes, a list of attached files with the user's read and punch-in state per file, a list
 * of article ids, and a list of article records. Each article record reports its row layout
 * through getItemType for a multi-type list. Status values are kept as strings, so callers compare
 * them with equals on the constant, for example "3".equals(canLearn).
 */
package com.melnemex.huaxiang.activity.study.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melnemex.huaxiang.utils.StringUtil;
import java.util.List;

/**
 * One study task with its articles (and the user's reading and punch-in state of each), its
 * attachments and the user's progress; also a draft being continued.
 */
public class MyStudyDetailBean {

    private int code;
    private String msg;
    /**
     * Null until set; every task field is read through it.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        /** "1" group task, "2" personal task. */
        private String type;
        private String teamId;
        private String teamName;
        private String createBy;
        private String createTime;
        /**
         * startTime and endTime are kept as text, so any date comparison must parse them first.
         */
        private String startTime;
        private String endTime;
        /** "0" not started, "1" learning, "2" expired, "3" finished. */
        private String canLearn;
        /** "1" when the task asks for punching in. */
        private String punchInStatus;
        /** Percent learned, e.g. "40". */
        private String speedOfProgress;
        /**
         * Attachments of the task, each carrying its own read and punch-in state; null until set.
         */
        private List<FileListBean> fileList;
        /**
         * Holds article ids only; the displayable article fields are in thinkTankArticleListVo.
         */
        private List<StudyTaskArticleVoBean> studyTaskArticleVo;
        /**
         * An object wrapping records, so rows are reached as
         * getThinkTankArticleListVo().getRecords().
         */
        private ThinkTankArticleListVoBean thinkTankArticleListVo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the raw code; compare with "1".equals(getType()), since a null type matches
         * neither group nor personal.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * A string code, so a switch must use the quoted values; a null or unknown value matches
         * none of the four.
         */
        public String getCanLearn() {
            return canLearn;
        }

        public void setCanLearn(String canLearn) {
            this.canLearn = canLearn;
        }

        /**
         * Compare with "1".equals(getPunchInStatus()); any other string, including null, fails
         * that test.
         */
        public String getPunchInStatus() {
            return punchInStatus;
        }

        public void setPunchInStatus(String punchInStatus) {
            this.punchInStatus = punchInStatus;
        }

        /**
         * Text rather than a number, so a progress bar needs Integer.parseInt, which throws on
         * null or non-digits.
         */
        public String getSpeedOfProgress() {
            return speedOfProgress;
        }

        public void setSpeedOfProgress(String speedOfProgress) {
            this.speedOfProgress = speedOfProgress;
        }

        public List<FileListBean> getFileList() {
            return fileList;
        }

        public void setFileList(List<FileListBean> fileList) {
            this.fileList = fileList;
        }

        public List<StudyTaskArticleVoBean> getStudyTaskArticleVo() {
            return studyTaskArticleVo;
        }

        public void setStudyTaskArticleVo(List<StudyTaskArticleVoBean> studyTaskArticleVo) {
            this.studyTaskArticleVo = studyTaskArticleVo;
        }

        public ThinkTankArticleListVoBean getThinkTankArticleListVo() {
            return thinkTankArticleListVo;
        }

        public void setThinkTankArticleListVo(ThinkTankArticleListVoBean thinkTankArticleListVo) {
            this.thinkTankArticleListVo = thinkTankArticleListVo;
        }

        /**
         * One attachment; studyTaskId names the task it belongs to.
         */
        public static class FileListBean {

            private String id;
            private String studyTaskId;
            private String fileName;
            private String fileUrl;
            /**
             * fileType is free text; nothing in this class limits its values.
             */
            private String fileType;
            /** Size in bytes. */
            private String fileSize;
            /** "1" read by the user. */
            private String userFileReadStatus;
            /** "1" punched in by the user. */
            private String userFilePunchInStatus;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStudyTaskId() {
                return studyTaskId;
            }

            public void setStudyTaskId(String studyTaskId) {
                this.studyTaskId = studyTaskId;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            /**
             * Kept as text, so showing it in KB means parsing it first; for "2048" that is 2048 /
             * 1024 = 2 KB.
             */
            public String getFileSize() {
                return fileSize;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public String getUserFileReadStatus() {
                return userFileReadStatus;
            }

            public void setUserFileReadStatus(String userFileReadStatus) {
                this.userFileReadStatus = userFileReadStatus;
            }

            public String getUserFilePunchInStatus() {
                return userFilePunchInStatus;
            }

            public void setUserFilePunchInStatus(String userFilePunchInStatus) {
                this.userFilePunchInStatus = userFilePunchInStatus;
            }
        }

        /**
         * Wraps a single articleId, so the list holds one id per article of the task.
         */
        public static class StudyTaskArticleVoBean {

            private String articleId;

            public String getArticleId() {
                return articleId;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }
        }

        public static class ThinkTankArticleListVoBean {

            private List<RecordsBean> records;

            public List<RecordsBean> getRecords() {
                return records;
            }

            public void setRecords(List<RecordsBean> records) {
                this.records = records;
            }

            /**
             * Implements MultiItemEntity so a multi-item adapter of BaseRecyclerViewAdapterHelper
             * picks each row's layout from getItemType.
             */
            public static class RecordsBean implements MultiItemEntity {

                private String id;
                private String title;
                /** "1" article, "2" video. */
                private String articleType;
                /**
                 * Checked with StringUtil.isSpace in getItemType to choose between the text and
                 * picture layouts.
                 */
                private String cover;
                private String videoUrl;
                private String source;
                private String inputTimeStr;
                /** "1" read by the user. */
                private String userReadStatus;
                /** "1" punched in by the user. */
                private String userPunchInStatus;

                /** 1 text, 2 picture (an article with a cover), 3 video: the row layout the lists pick. */
                @Override
                public int getItemType() {
                    // The video test comes first, so a video with a cover still gets 3. Example:
                    // articleType "2" with any cover gives 3; articleType "1" with a cover for
                    // which StringUtil.isSpace is false gives 2, and with one for which it is true
                    // gives 1. Calling equals on the constant means a null articleType is not a
                    // video and falls through to the cover test without a null error.
                    return "2".equals(articleType) ? 3 : StringUtil.isSpace(cover) ? 1 : 2;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * Read by getItemType; changing it with setArticleType moves the record between
                 * the video and non-video layouts.
                 */
                public String getArticleType() {
                    return articleType;
                }

                public void setArticleType(String articleType) {
                    this.articleType = articleType;
                }

                public String getCover() {
                    return cover;
                }

                /**
                 * For a non-video record this changes the row type getItemType reports, between 1
                 * and 2.
                 */
                public void setCover(String cover) {
                    this.cover = cover;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public String getInputTimeStr() {
                    return inputTimeStr;
                }

                public void setInputTimeStr(String inputTimeStr) {
                    this.inputTimeStr = inputTimeStr;
                }

                public String getUserReadStatus() {
                    return userReadStatus;
                }

                public void setUserReadStatus(String userReadStatus) {
                    // Only changes this in-memory record; nothing here tells the server.
                    this.userReadStatus = userReadStatus;
                }

                public String getUserPunchInStatus() {
                    return userPunchInStatus;
                }

                public void setUserPunchInStatus(String userPunchInStatus) {
                    this.userPunchInStatus = userPunchInStatus;
                }
            }
        }
    }
}
