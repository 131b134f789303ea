package backend;

import static backend.State.obj;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.State.User;
import backend.StandInServer.ApiError;
import backend.StandInServer.Raw;
import backend.StandInServer.Req;

/**
 * Videos: the seeded clip groups (a program's clips) and VODs, listed by page under the live
 * stream (Live), each with its
 * play and like counts and its comments; a play counts a view and answers the address of a small
 * video file this server serves, a like is one per user and taps back.
 */
final class Media {

    static final int PAGE = 10;
    /** The file every play points at: an MP4 file type box, the smallest file a player opens as MP4. */
    static final byte[] FILE = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    static class Video {
        String id, title, desc;
        int playtime;
        long playBase, likeBase;
        transient Set<Long> likes = new HashSet<>();
    }

    static class Group {
        String id, title, isNew;
        List<Video> clips;
    }

    private final State st;
    final List<Group> groups;
    final List<Video> vods;
    final Live live;

    Media(State st) {
        this.st = st;
        groups = st.list("clipGroups", Group[].class);
        vods = st.list("vods", Video[].class);
        live = new Live(st);
        for (Group g : groups) for (Video v : g.clips) v.likes = new HashSet<>();
        for (Video v : vods) v.likes = new HashSet<>();
        List<Community.Comment> seeded = st.list("videoComments", Community.Comment[].class);
        for (Community.Comment c : seeded) {
            c.id = st.community.comments.size() + 1;
            c.at = State.now() - c.hoursAgo * 3600L;
            st.community.comments.add(c);
        }
    }

    /** One page of clip groups (page from 1). */
    Map<String, Object> clipGroups(Req req) throws ApiError {
        User u = st.optUser(req);
        List<Object> rows = new ArrayList<>();
        for (Group g : page(groups, req)) rows.add(group(g, g.clips, u));
        return obj("total", groups.size(), "clipGroupList", rows, "liveStream", live.stream(u));
    }

    /** One page of VODs (page from 1). */
    Map<String, Object> vodList(Req req) throws ApiError {
        User u = st.optUser(req);
        List<Object> rows = new ArrayList<>();
        for (Video v : page(vods, req)) rows.add(video("vod", v, u));
        return obj("total", vods.size(), "vodList", rows, "liveStream", live.stream(u));
    }

    private <T> List<T> page(List<T> all, Req req) throws ApiError {
        int from = (int) Math.max(0, (Long.parseLong(req.opt("page", "1")) - 1) * PAGE);
        return all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size()));
    }

    /** A clip with the group it belongs to, and the viewer. */
    Map<String, Object> clip(Req req) throws ApiError {
        User u = st.user(req);
        String id = req.get("clip_id");
        for (Group g : groups) for (Video v : g.clips)
            if (v.id.equals(id)) return obj("user", st.userInfo(u, null), "clipGroup", group(g, List.of(v), u));
        throw new ApiError("EAPI_CLIP_NOTFOUND", "no clip " + id);
    }

    /** A VOD and the viewer. */
    Map<String, Object> vod(Req req) throws ApiError {
        User u = st.user(req);
        return obj("user", st.userInfo(u, null), "vod", video("vod", find(req, "vod"), u));
    }

    private Video find(Req req, String type) throws ApiError {
        String id = req.get(type + "_id");
        if (type.equals("vod")) for (Video v : vods) if (v.id.equals(id)) return v;
        if (type.equals("clip")) for (Group g : groups) for (Video v : g.clips) if (v.id.equals(id)) return v;
        throw new ApiError("EAPI_" + type.toUpperCase() + "_NOTFOUND", "no " + type + " " + id);
    }

    Map<String, Object> group(Group g, List<Video> clips, User u) {
        List<Object> rows = new ArrayList<>();
        for (Video v : clips) rows.add(video("clip", v, u));
        return obj("id", g.id, "title", g.title, "programImg", "img/program" + g.id + ".png", "isNew", g.isNew, "clipList", rows);
    }

    Map<String, Object> video(String type, Video v, User u) {
        Map<String, Object> page = st.community.list(type, v.id, u, 0, 0, 1, Community.PAGE);
        return obj("id", v.id, "title", v.title, "desc", v.desc, "thumbUrl", "img/" + type + v.id + ".png", "programImg", "img/" + type + v.id + ".png",
                "playtime", v.playtime, "playCount", v.playBase + st.count("play:" + type + ":" + v.id), "likeCnt", v.likeBase + v.likes.size(),
                "commentCnt", page.get("commentCnt"), "isLikeByMe", u != null && v.likes.contains(u.id), "isVoteRedirect", "N",
                "commentList", page.get("commentList"), "commentNextId", page.get("commentNextId"));
    }

    /**
     * A play of a video of this type (vod, clip, vote, vote_ans, quiz, quiz_ans), its id in parameter key: counts a view, answers the
     * file's address, and for a VOD the other VODs, for a clip the other clips of its group, to play next.
     */
    Map<String, Object> play(String type, String key, Req req) throws ApiError {
        User u = st.user(req);
        String id = type.equals("vod") || type.equals("clip") ? find(req, type).id : req.get(key);
        st.add("play:" + type + ":" + id, 1);
        List<Object> next = new ArrayList<>();
        if (type.equals("vod")) for (Video v : vods) if (!v.id.equals(id)) next.add(video(type, v, u));
        if (type.equals("clip")) for (Group g : groups)
            if (g.clips.stream().anyMatch(c -> c.id.equals(id))) for (Video v : g.clips) if (!v.id.equals(id)) next.add(video(type, v, u));
        return obj("url", req.baseUrl + "media/" + type + id + ".mp4", "nextVodList", type.equals("vod") ? next : null,
                "nextClipList", type.equals("clip") ? next : null);
    }

    Raw file(Req req) {
        return new Raw("video/mp4", FILE);
    }

    /** like_yn Y likes the video for the user, N takes the like back; answers the count. */
    Map<String, Object> like(String type, Req req) throws ApiError {
        User u = st.user(req);
        Video v = find(req, type);
        if ("Y".equals(req.get("like_yn"))) v.likes.add(u.id);
        else v.likes.remove(u.id);
        return obj("likeCnt", v.likeBase + v.likes.size(), "isLikeByMe", v.likes.contains(u.id));
    }
}
