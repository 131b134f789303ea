package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.State.User;
import backend.StandInServer.ApiError;
import backend.StandInServer.Req;

import static backend.State.obj;

/**
 * The call center: a call is an idol's question, open from startDay to endDay (days from today),
 * answered by fans with a voice recording (runTime: its longest length in seconds) and a line of
 * text. Each answer uploaded is kept and listed with its call, newest first.
 */
final class Calls {

    static class Call {
        String id, title, content, img;
        int startDay, endDay, runTime;
    }

    record Answer(String callId, String nickname, String content, int size, long at) {
    }

    final State st;
    final List<Call> calls;
    final List<Answer> answers = new ArrayList<>();

    Calls(State st) {
        this.st = st;
        calls = st.list("calls", Call[].class);
    }

    private Call call(Req req) throws ApiError {
        String id = req.get("call_id");
        return calls.stream().filter(c -> c.id.equals(id)).findFirst().orElseThrow(() -> new ApiError("EAPI_CALL_NOTFOUND", "no call " + id));
    }

    /** The call call_id with the answers uploaded to it. */
    Map<String, Object> list(Req req) throws ApiError {
        Call c = call(req);
        LocalDate today = LocalDate.parse(State.today());
        List<Object> rows = new ArrayList<>();
        for (Answer a : answers) {
            if (a.callId().equals(c.id)) rows.add(0, obj("nickname", a.nickname(), "content", a.content(), "size", a.size(),
                    "regDate", Community.DATE.format(Instant.ofEpochSecond(a.at()).atZone(State.ZONE))));
        }
        return obj("title", c.title, "content", c.content, "imgUrl", c.img, "startDate", today.plusDays(c.startDay).toString(),
                "endDate", today.plusDays(c.endDay).toString(), "runTime", c.runTime, "answers", rows);
    }

    /** Stores the session user's answer to a running call: its recording (part file) and its text. */
    synchronized boolean upload(Req req) throws ApiError {
        User u = st.user(req);
        Call c = call(req);
        LocalDate today = LocalDate.parse(State.today());
        if (today.isBefore(today.plusDays(c.startDay)) || today.isAfter(today.plusDays(c.endDay))) throw new ApiError("EAPI_CALL_NOTACTIVE", "the call is not running");
        String content = req.get("content").trim();
        String file = req.opt("file", "");
        if (content.isEmpty() || file.isEmpty()) throw new ApiError("EAPI_ERROR", "a recording and a text are needed");
        answers.add(new Answer(c.id, u.nickname, content, file.length(), State.now()));
        return true;
    }
}
