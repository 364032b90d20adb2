/*
 * Declares an empty public class with no fields or methods.
 */
package messenger.messages.social.video.chat.don.Models2;

public class NativeBwApps {
}
