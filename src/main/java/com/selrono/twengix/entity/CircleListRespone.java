package com.selrono.twengix.entity;

import java.util.List;

/**
 * One post of the backend's circle list: its author, its text and likes, and its images (null
 * for a post without any).
 */
public class CircleListRespone {

    public UserVo userVo;
    public CircleVo circleVo;
    public List<CircleResourceVo> circleResourceVos;

    public static class UserVo {
        public long userId;
        public String face;
        public String nick;
    }

    public static class CircleVo {
        public long id;
        public String content;
        public long likes;
    }

    public static class CircleResourceVo {
        public String url;
    }
}
