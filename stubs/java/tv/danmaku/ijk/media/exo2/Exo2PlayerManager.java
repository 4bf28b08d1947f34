// Stand-in for GSYVideoPlayer's Exo2 backend (tv.danmaku.ijk.media.exo2), not served.
package tv.danmaku.ijk.media.exo2;

/**
 * Empty here, unlike GSYVideoPlayer's class, which runs playback on ExoPlayer.
 */
public class Exo2PlayerManager {
}
