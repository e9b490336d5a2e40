package media;

/**
 * The media (image or video) of an ad that a MediaView shows.
 */
public interface MediaData {
}
