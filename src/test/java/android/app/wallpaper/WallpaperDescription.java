// Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its method signatures. SDK 35
// has no such class, so WallpaperManager could not load under Robolectric; this empty one lets it.
package android.app.wallpaper;

/**
 * It needs no members; only the class has to load.
 */
public final class WallpaperDescription {
}
