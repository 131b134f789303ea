package backend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import backend.StandInServer.ApiError;
import backend.StandInServer.Req;

import static backend.State.obj;

/**
 * Solving the seeded quizzes (request.RequestProcotols QUIZ_DETAIL, QUIZ_ANSWER_DETAIL and
 * CONTENTS_JOIN of type quiz): a user answers a quiz once while its group runs, paying its
 * outReward in time hearts; a right answer (seed "quizAnswers") pays its goodReward in its
 * benefitType. The quiz list shows each quiz completed for the user who answered it.
 */
final class Quizzes {

    /** A quiz's right answer and the explanation shown with the result. */
    static class Key {
        int answerId;
        String explanation;
    }

    private final State st;
    private final Map<String, Key> keys;
    /** user id → quiz id → the answer the user gave. */
    private final Map<Long, Map<Integer, Integer>> answered = new HashMap<>();

    Quizzes(State st) {
        this.st = st;
        keys = State.GSON.fromJson(st.seed.get("quizAnswers"), new com.google.gson.reflect.TypeToken<Map<String, Key>>() {}.getType());
    }

    private Votes.QuizGroup group(int quizId) throws ApiError {
        for (Votes.QuizGroup g : st.votes.quizGroups)
            for (JsonObject q : g.quizList) if (q.get("quizId").getAsInt() == quizId) return g;
        throw new ApiError("EAPI_ERROR", "no quiz " + quizId);
    }

    private static JsonObject quiz(Votes.QuizGroup g, int quizId) {
        return g.quizList.stream().filter(q -> q.get("quizId").getAsInt() == quizId).findFirst().orElseThrow();
    }

    synchronized Integer answerOf(State.User u, int quizId) {
        return u == null ? null : answered.getOrDefault(u.id, Map.of()).get(quizId);
    }

    /** What the quiz list shows of a quiz for the user: completed, and its comments. */
    void mark(JsonObject quiz, State.User u) {
        int id = quiz.get("quizId").getAsInt();
        quiz.addProperty("isCompleted", answerOf(u, id) != null);
        quiz.addProperty("commentCnt", st.community.comments.stream()
                .filter(c -> !c.deleted && "quiz".equals(c.type) && String.valueOf(id).equals(c.contentId)).count());
    }

    /** The quiz groups (Votes), each quiz marked completed for the user, with its comment count. */
    Map<String, Object> groups(Req req) throws ApiError {
        Map<String, Object> groups = st.votes.quizGroups(req);
        State.User u = st.optUser(req);
        for (Object g : (List<?>) groups.get("quizGroupList"))
            for (Object q : (List<?>) ((Map<?, ?>) g).get("quizList")) mark((JsonObject) q, u);
        return groups;
    }

    /** A quiz with its answers, marked ongoing by its group's period and completed for the user. */
    Map<String, Object> detail(Req req) throws ApiError {
        int id = (int) req.num("id");
        Votes.QuizGroup g = group(id);
        JsonObject q = quiz(g, id).deepCopy();
        q.addProperty("ongoing", Votes.open(g.start, g.end));
        q.addProperty("currentCount", 1);
        mark(q, st.optUser(req));
        return obj("quiz", q);
    }

    /** The result of a quiz the user answered: the right answer beside theirs and the explanation. */
    Map<String, Object> answer(Req req) throws ApiError {
        State.User u = st.user(req);
        int id = (int) req.num("id");
        JsonObject q = quiz(group(id), id);
        Integer mine = answerOf(u, id);
        if (mine == null) throw new ApiError("EAPI_ERROR", "quiz " + id + " not answered");
        Key key = keys.get(String.valueOf(id));
        JsonObject right = q.getAsJsonArray("ansList").asList().stream().map(a -> a.getAsJsonObject())
                .filter(a -> a.get("quizAnswerId").getAsInt() == key.answerId).findFirst().orElseThrow().deepCopy();
        right.addProperty("myQuizAnswerId", mine);
        boolean correct = mine == key.answerId;
        Map<String, Object> row = obj("quizTitle", q.get("quizTitle").getAsString(), "content", q.get("content").getAsString(),
                "detailImgUrl", q.get("detailImgUrl").getAsString(), "answerContent", key.explanation, "answer", right,
                "hasClip", q.has("hasClip") && q.get("hasClip").getAsBoolean());
        return obj("user", st.userInfo(u, null), "quizList", List.of(row), "correctCount", correct ? 1 : 0, "totalCount", 1,
                "perfectReward", correct ? q.get("goodReward").getAsInt() : 0, "benefitType", q.get("benefitType").getAsString(),
                "kindCode", q.get("kindCode").getAsString());
    }

    /** Answers a quiz (CONTENTS_JOIN, content_type quiz): once per user, while its group runs. */
    synchronized Map<String, Object> join(Req req) throws ApiError {
        State.User u = st.user(req);
        int id = (int) req.num("id");
        Votes.QuizGroup g = group(id);
        JsonObject q = quiz(g, id);
        if (!Votes.open(g.start, g.end)) throw new ApiError("EAPI_ERROR", "quiz " + id + " ended");
        if (answerOf(u, id) != null) throw new ApiError("QUIZ_FAIL_USER_DAYLIMIT", "quiz " + id + " already answered");
        int cost = q.get("outReward").getAsInt();
        if (u.time < cost) throw new ApiError("EAPI_NOT_ENOUGH_TIME_HEART", "not enough time hearts");
        u.time -= cost;
        st.history.record(u, "Quiz " + id, 0, -cost, 0);
        int answer = (int) req.num("quiz_answer_id");
        answered.computeIfAbsent(u.id, k -> new HashMap<>()).put(id, answer);
        if (answer == keys.get(String.valueOf(id)).answerId) {
            long reward = q.get("goodReward").getAsLong();
            switch (q.get("benefitType").getAsString()) {
                case "ruby", "heart" -> u.ruby += reward;
                case "star" -> u.star += reward;
                default -> u.time += reward;
            }
            String type = q.get("benefitType").getAsString();
            boolean star = type.equals("star"), ruby = type.equals("ruby") || type.equals("heart");
            st.history.record(u, "Quiz reward " + id, star ? reward : 0, star || ruby ? 0 : reward, ruby ? reward : 0);
        }
        return obj("success", true, "joinId", id, "user", st.userInfo(u, null));
    }
}
