package com.belnelia.sdk.opentools.player;

/**
 * <p>
 * The event when playing state is changed by {@link VODPlayer}
 * <p>
 * Refer to {@link VODPlayerStatListener#onPlayerStat(int, int)} for details.
 * <p>
 */
public interface VODPlayerStatListener {
    /**
    *  Event constant : Play error
    */
    public static final int stat_error = -1;
    /**
    *  Event constant : Nothing(Init)
    */
    public static final int stat_none = 0;
    /**
     *  Event constant : Authenticating the play permissions
     */
    public static final int stat_authing = 1;
    /**
     *  Event constant : Authenticated
     */
    public static final int stat_authed = 2;
    /**
     *  Event constant : Parareing playable sources
     */
    public static final int stat_parareing = 3;
    /**
     *  Event constant : Parared playable sources
     */
    public static final int stat_parared = 4;
    /**
     *  Event constant : Started
     */
    public static final int stat_started = 5;
    /**
     *  Event constant : Resumed
     */
    public static final int stat_resumed = 6;
    /**
     *  Event constant : stoped
     */
    public static final int stat_stoped = 7;
    /**
     *  Event constant : Paused
     */
    public static final int stat_paused = 8;
    /**
     *  Event constant : Finish Seek
     */
    public static final int stat_seeked = 9;
    /**
     *  Event constant : Completed（Playing is completed）
     */
    public static final int stat_completed = 10;

    /**
     * Called when the playing state of {@link VODPlayer} changes.
     *
     * @param state one of the stat_* constants
     * @param extra additional information for the state
     */
    public void onPlayerStat(int state, int extra);
}
