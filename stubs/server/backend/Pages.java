package backend;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.StandInServer.ApiError;
import backend.StandInServer.Raw;
import backend.StandInServer.Req;

import static backend.State.obj;

/**
 * The web pages the app's WebViews open (web/...) and the images (img/...). Pages with state show
 * it (the home page lists today's top idols); the others are the seed's "pages" texts. An image is
 * an uploaded picture, or else a small solid square for any name, so every image load succeeds.
 */
final class Pages {

    final State st;
    final List<byte[]> uploads = new ArrayList<>();

    Pages(State st) {
        this.st = st;
    }

    /** Stores an uploaded picture (part img_file) and gives its id and address. */
    Map<String, Object> upload(Req req) throws ApiError {
        st.user(req);
        uploads.add(req.get("img_file").getBytes(StandardCharsets.ISO_8859_1));
        return obj("id", uploads.size(), "url", "img/upload/" + uploads.size() + ".png");
    }

    Raw image(Req req) {
        String name = req.path.substring(4);
        if (name.matches("upload/\\d+\\.png")) {
            int id = Integer.parseInt(name.replaceAll("\\D", ""));
            if (id >= 1 && id <= uploads.size()) return new Raw("image/png", uploads.get(id - 1));
        }
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) img.setRGB(x, y, Color.HSBtoRGB((name.hashCode() & 255) / 255f, 0.4f, 0.9f));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Raw("image/png", out.toByteArray());
    }

    static String esc(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static Raw html(String title, List<String> lines) {
        StringBuilder body = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(esc(title)).append("</title></head><body><h1>").append(esc(title)).append("</h1><ul>");
        for (String line : lines) body.append("<li>").append(esc(line)).append("</li>");
        return new Raw("text/html; charset=utf-8", body.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    String fundLine(Fandom.Fund f, Req req) throws ApiError {
        return f.title + " (" + st.charts.name(st.charts.idol(f.idolId), req) + ", " + st.fandom.media(f.media).name + "): "
                + f.joined + " / " + Fandom.goal(f) + " hearts, " + st.fandom.status(f);
    }

    Raw page(Req req) throws ApiError {
        String name = req.path.substring(4);
        List<String> lines = new ArrayList<>();
        switch (name) {
            case "home", "chart_realtime" -> {
                List<Charts.Idol> ranked = st.charts.ranked(st.charts::today);
                for (Charts.Idol i : ranked.subList(0, name.equals("home") ? Math.min(5, ranked.size()) : ranked.size())) {
                    lines.add((ranked.indexOf(i) + 1) + ". " + st.charts.name(i, req) + " - " + st.charts.today(i) + " hearts");
                }
                if (name.equals("home")) {
                    for (Votes.Group g : st.votes.groups) if (Votes.open(g.start, g.end)) lines.add("Vote now: " + g.title);
                    lines.add("Fans online: " + st.online());
                }
                return html(name.equals("home") ? "Today's chart" : "Realtime chart", lines);
            }
            case "fandom_list" -> {
                for (Fandom.Fund f : st.fandom.funds) lines.add(fundLine(f, req));
                return html("Fandom ads", lines);
            }
            case "fandom/search" -> {
                for (Fandom.Fund f : st.fandom.matching(req)) lines.add(fundLine(f, req));
                return html("Fandom ads found: " + lines.size(), lines);
            }
            case "notice" -> {
                for (State.Notice n : st.notices) if ("notice".equals(n.type)) lines.add(State.day(n.at) + " " + n.header + ": " + n.body);
                return html("Notice", lines);
            }
            case "vote" -> {
                Votes.Vote v = st.votes.vote(req.get("vote_id"));
                for (Votes.Answer a : st.votes.ranked(v)) lines.add(st.charts.name(st.charts.idol(a.idolId), req) + ": " + a.count + " votes");
                return html(v.title, lines);
            }
            case "game" -> {
                for (State.Game g : st.games) if (String.valueOf(g.id).equals(req.opt("id", ""))) return html(g.name, List.of(g.description));
                throw new ApiError("EAPI_ERROR", "no game");
            }
            default -> {
                JsonObject text = st.seed.getAsJsonObject("pages").getAsJsonObject(name);
                if (text == null) throw new ApiError("EAPI_ERROR", "no page " + name);
                return html(text.get("title").getAsString(), List.of(text.get("text").getAsString()));
            }
        }
    }
}
