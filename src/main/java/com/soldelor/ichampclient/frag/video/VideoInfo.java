/*
 * Holds a video-related item that can be serialized: its id, title, thumbnail, quiz answer fields
 * and a Type. setType turns a string key into a Type, and getTypeKey turns the Type back into a
 * key. The set*Data methods copy fields from a Clip, LiveStream or Vod but leave the type to be
 * set separately.
 */
package com.soldelor.ichampclient.frag.video;

import android.content.Context;

import com.soldelor.ichampclient.dao.clip.Clip;
import com.soldelor.ichampclient.dao.live.LiveStream;
import com.soldelor.ichampclient.dao.vod.Vod;

import java.io.Serializable;

public class VideoInfo implements Serializable
{
    /**
     * A fixed value, so serialized copies stay readable across builds as long as field changes
     * remain compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * setType and getTypeKey compare against these fields when they are called.
     */
    public static String KEY_VOTE = "vote_id";
    public static String KEY_VOD = "vod_id";
    public static String KEY_CLIP = "clip_id";
    public static String KEY_VOTE_ANS = "ans_id";
    public static String KEY_QUIZ = "quiz_id";
    public static String KEY_QUIZ_ANS = "quiz_ans_id";
    public static String KEY_QUIZ_IS_ANS = "quiz_is_ans";
    public static String KEY_LIVE = "live_id";

    public static enum Type
    {
        VOD, CLIP, VOTE, VOTE_ANS, QUIZ, QUIZ_ANS, LIVE
    };

    public String id;
    public String title;
    public String quizIsAns;
    public String quizAnsId;
    public Type type;

    public String thumbUrl;
    public String getId()
    {
        return id;
    }

    public String getQuizAnsId()
    {
        return quizAnsId;
    }

    public String getQuizIsAns()
    {
        return quizIsAns;
    }

    public String getThumbUrl()
    {
        return thumbUrl;
    }

    public String getTitle()
    {
        return title;
    }

    public Type getType()
    {
        return type;
    }

    /**
     * QUIZ and QUIZ_ANS both map to KEY_QUIZ, so after setType("quiz_ans_id") this returns
     * "quiz_id" and not the key it was set from.
     */
    public String getTypeKey()
    {
        if (type == Type.VOD)
        {
            return KEY_VOD;
        }
        else if (type == Type.CLIP)
        {
            return KEY_CLIP;
        }
        else if (type == Type.VOTE)
        {
            return KEY_VOTE;
        }
        else if (type == Type.VOTE_ANS)
        {
            return KEY_VOTE_ANS;
        }
        else if (type == Type.QUIZ || type == Type.QUIZ_ANS)
        {
            return KEY_QUIZ;
        }
        else if (type == Type.LIVE)
        {
            return KEY_LIVE;
        }
        // Reached when type is null, that is when it was never set or setType only received keys
        // it did not recognise.
        return "";
    }

    public boolean isClipType()
    {
        return (this.type == Type.CLIP);
    }

    public boolean isLiveType()
    {
        return (this.type == Type.LIVE);
    }

    public boolean isQuizAnsType()
    {
        return (this.type == Type.QUIZ_ANS);
    }

    public boolean isQuizType()
    {
        return (this.type == Type.QUIZ);
    }

    public boolean isVodType()
    {
        return (this.type == Type.VOD);
    }

    public boolean isVoteAnsType()
    {
        return (this.type == Type.VOTE_ANS);
    }

    public boolean isVoteType()
    {
        return (this.type == Type.VOTE);
    }

    /**
     * Copies id, thumbnail and title only; type stays as it was.
     */
    public void setClipData(Clip clip)
    {
        this.id = clip.getId();
        this.setThumbUrl(clip.getThumbUrl());
        this.setTitle(clip.getTitle());
    }

    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * No thumbnail is copied, so thumbUrl keeps any earlier value.
     */
    public void setLiveData(LiveStream liveStream)
    {
        this.id = liveStream.getLiveStreamId();
        this.setTitle(liveStream.getLiveStreamName());
    }

    public void setQuizAnsId(String quizAnsId)
    {
        this.quizAnsId = quizAnsId;
    }

    public void setQuizIsAns(String quizIsAns)
    {
        this.quizIsAns = quizIsAns;
    }

    public void setThumbUrl(String thumbUrl)
    {
        this.thumbUrl = thumbUrl;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Matching is exact and case-sensitive; an unknown key leaves type unchanged, and a null key
     * throws NullPointerException.
     */
    public void setType(String typeKey)
    {
        if (typeKey.equals(KEY_VOD))
        {
            this.type = Type.VOD;
        }
        else if (typeKey.equals(KEY_CLIP))
        {
            this.type = Type.CLIP;
        }
        else if (typeKey.equals(KEY_VOTE))
        {
            this.type = Type.VOTE;
        }
        else if (typeKey.equals(KEY_VOTE_ANS))
        {
            this.type = Type.VOTE_ANS;
        }
        else if (typeKey.equals(KEY_QUIZ))
        {
            this.type = Type.QUIZ;
        }
        else if (typeKey.equals(KEY_QUIZ_ANS))
        {
            this.type = Type.QUIZ_ANS;
        }
        else if (typeKey.equals(KEY_LIVE))
        {
            this.type = Type.LIVE;
        }
    }

    /**
     * Copies id, thumbnail and title from the Vod; type stays as it was.
     */
    public void setVodData(Context context, Vod vod)
    {
        this.id = vod.getId();
        this.setThumbUrl(vod.getThumbUrl());
        this.setTitle(vod.getTitle());
    }

    public void setRedirectVoteId(String voteId)
    {

    }

}
