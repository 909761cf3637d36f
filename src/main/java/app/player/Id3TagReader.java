/*
 * Static readers that pull single metadata fields out of an Mp3File's ID3 tags through the mp3agic
 * library. Each text-field method picks the three-letter frame ID when the v2 tag uses the older
 * v2.2 layout (getObseleteFormat) and the four-letter ID otherwise, then returns the frame text or
 * null. Numeric readers parse the text and return 0 when nothing parses, with track and year
 * falling back to the ID3v1 tag. Picture, lyrics and URL readers decode the raw frame bytes
 * themselves and yield null when decoding throws InvalidDataException.
 */
package app.player;

import android.webkit.MimeTypeMap;

import app.id3.Id3v2Tags;
import com.mpatric.mp3agic.AbstractID3v2Tag;
import com.mpatric.mp3agic.EncodedText;
import com.mpatric.mp3agic.ID3v1;
import com.mpatric.mp3agic.ID3v2CommentFrameData;
import com.mpatric.mp3agic.ID3v2Frame;
import com.mpatric.mp3agic.ID3v2FrameSet;
import com.mpatric.mp3agic.ID3v2ObseletePictureFrameData;
import com.mpatric.mp3agic.ID3v2PictureFrameData;
import com.mpatric.mp3agic.ID3v2TextFrameData;
import com.mpatric.mp3agic.ID3v2UrlFrameData;
import com.mpatric.mp3agic.InvalidDataException;
import com.mpatric.mp3agic.Mp3File;
import java.util.ArrayList;
import java.util.List;

public abstract class Id3TagReader {
   /**
    * MIME type the platform maps to the png extension, or null when the singleton map has no
    * entry; resolved once at class load.
    */
   public static final String pngMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("png");

   /**
    * Album artist from TP2 or TPE2; null when there is no v2 tag, no such frame, or the frame has
    * no text.
    */
   public static final String getAlbumArtist(Mp3File file) {
      String result = null;
      AbstractID3v2Tag tag = (AbstractID3v2Tag) file.getId3v2Tag();
      if (tag != null) {
         ID3v2TextFrameData frame;
         if (tag.getObseleteFormat()) {
            frame = Id3v2Tags.findTextFrame(tag, "TP2");
         } else {
            frame = Id3v2Tags.findTextFrame(tag, "TPE2");
         }

         if (frame != null) {
            EncodedText text = frame.getText();
            if (text != null) {
               result = text.toString();
            }
         }
      }

      return result;
   }

   /**
    * Raw image bytes from the first PIC or APIC frame; other pictures in the set are ignored, and
    * a missing tag, a missing frame set or a parse failure gives null.
    */
   public static final byte[] getCoverArt(Mp3File file) {
      AbstractID3v2Tag tag = (AbstractID3v2Tag) file.getId3v2Tag();
      byte[] data = null;
      if (tag != null) {
         boolean isV22 = tag.getObseleteFormat();
         String key = isV22 ? "PIC" : "APIC";
         ID3v2FrameSet frameList = tag.getFrameSets().get(key);
         ID3v2PictureFrameData picture;
         if (frameList != null) {
            ID3v2Frame body = frameList.getFrames().get(0);
            try {
               // v2.2 tags carry the picture in the legacy frame layout
               if (isV22) {
                  picture = new ID3v2ObseletePictureFrameData(Id3v2Tags.useUnicode(tag), body.getData());
               } else {
                  picture = new ID3v2PictureFrameData(Id3v2Tags.useUnicode(tag), body.getData());
               }
            } catch (InvalidDataException e) {
               picture = null;
            }
         } else {
            picture = null;
         }

         if (picture != null) {
            data = picture.getImageData();
         }
      }

      return data;
   }

   /**
    * Composer from TCM or TCOM, with the same null cases as getAlbumArtist.
    */
   public static final String getComposer(Mp3File file) {
      String result = null;
      AbstractID3v2Tag tag = (AbstractID3v2Tag) file.getId3v2Tag();
      if (tag != null) {
         ID3v2TextFrameData frame;
         if (tag.getObseleteFormat()) {
            frame = Id3v2Tags.findTextFrame(tag, "TCM");
         } else {
            frame = Id3v2Tags.findTextFrame(tag, "TCOM");
         }

         if (frame != null) {
            EncodedText text = frame.getText();
            if (text != null) {
               result = text.toString();
            }
         }
      }

      return result;
   }

   public static final String getCopyright(Mp3File file) {
      String result = null;
      AbstractID3v2Tag tag = (AbstractID3v2Tag) file.getId3v2Tag();
      if (tag != null) {
         ID3v2TextFrameData frame;
         if (tag.getObseleteFormat()) {
            frame = Id3v2Tags.findTextFrame(tag, "TCR");
         } else {
            frame = Id3v2Tags.findTextFrame(tag, "TCOP");
         }

         if (frame != null) {
            EncodedText text = frame.getText();
            if (text != null) {
               result = text.toString();
            }
         }
      }

      return result;
   }

   /**
    * Disc number from the part-of-set text, read before the first slash: "2/3" gives 2, "4" gives
    * 4, and "a/3" or a missing tag gives 0.
    */
   public static final int getDiscNumber(Mp3File file) {
      AbstractID3v2Tag tag = (AbstractID3v2Tag) file.getId3v2Tag();
      int discNumber = 0;
      if (tag != null) {
         String partOfSet = tag.getPartOfSet();
         if (partOfSet != null) {
            List parts = kotlin.text.StringsKt.split(partOfSet, new String[]{"/"}, false, 0);
            if (parts.isEmpty()) {
               return 0;
            }

            Integer number = kotlin.text.StringsKt.toIntOrNull((String) parts.get(0));
            if (number != null) {
               discNumber = number;
            }
         }
      }

      return discNumber;
   }

   /**
    * Disc total from the text after the first slash: "2/3" gives 3, while "2" has only one piece
    * and gives 0; a third piece, as in "1/2/5", is ignored.
    */
   public static final int getDiscTotal(Mp3File file) {
      AbstractID3v2Tag tag = (AbstractID3v2Tag) file.getId3v2Tag();
      int discTotal = 0;
      if (tag != null) {
         String partOfSet = tag.getPartOfSet();
         if (partOfSet != null) {
            List parts = kotlin.text.StringsKt.split(partOfSet, new String[]{"/"}, false, 0);
            if (parts.size() >= 2) {
               Integer number = kotlin.text.StringsKt.toIntOrNull((String) parts.get(1));
               if (number != null) {
                  discTotal = number;
               }
            }
         }
      }

      return discTotal;
   }

   /**
    * Unsynchronised lyrics from the USLT frames, decoded with the comment-frame layout; returns
    * the text of the first frame that decodes, or null.
    */
   public static final String getLyrics(Mp3File file) {
      AbstractID3v2Tag tag = (AbstractID3v2Tag) file.getId3v2Tag();
      String result = null;
      // lyrics are only read from tags newer than v2.2
      if (tag != null && !tag.getObseleteFormat()) {
         ID3v2FrameSet frameList = tag.getFrameSets().get("USLT");
         ID3v2CommentFrameData lyricsFrame;
         // Breaking out of this block skips the null assignment below, so lyricsFrame keeps the
         // decoded frame; a finished loop or a missing set falls through to null.
         search: {
            if (frameList != null) {
               // the first frame that parses wins
               for (ID3v2Frame body : frameList.getFrames()) {
                  try {
                     lyricsFrame = new ID3v2CommentFrameData(Id3v2Tags.useUnicode(tag), body.getData());
                     break search;
                  } catch (InvalidDataException e) {
                  }
               }
            }

            lyricsFrame = null;
         }

         if (lyricsFrame != null) {
            result = lyricsFrame.getComment().toString();
         }
      }

      return result;
   }

   /**
    * Original artist from TOA or TOPE; null when absent.
    */
   public static final String getOriginalArtist(Mp3File file) {
      String result = null;
      AbstractID3v2Tag tag = (AbstractID3v2Tag) file.getId3v2Tag();
      if (tag != null) {
         ID3v2TextFrameData frame;
         if (tag.getObseleteFormat()) {
            frame = Id3v2Tags.findTextFrame(tag, "TOA");
         } else {
            frame = Id3v2Tags.findTextFrame(tag, "TOPE");
         }

         if (frame != null) {
            EncodedText text = frame.getText();
            if (text != null) {
               result = text.toString();
            }
         }
      }

      return result;
   }

   /**
    * Publisher from TBP or TPUB; null when absent.
    */
   public static final String getPublisher(Mp3File file) {
      String result = null;
      AbstractID3v2Tag tag = (AbstractID3v2Tag) file.getId3v2Tag();
      if (tag != null) {
         ID3v2TextFrameData frame;
         if (tag.getObseleteFormat()) {
            frame = Id3v2Tags.findTextFrame(tag, "TBP");
         } else {
            frame = Id3v2Tags.findTextFrame(tag, "TPUB");
         }

         if (frame != null) {
            EncodedText text = frame.getText();
            if (text != null) {
               result = text.toString();
            }
         }
      }

      return result;
   }

   /**
    * Track number from TRK or TRCK, then the ID3v1 track, then 0: "7/12" in v2 gives 7, while "x"
    * in v2 with "5" in v1 gives 5.
    */
   public static final int getTrackNumber(Mp3File file) {
      AbstractID3v2Tag tag = (AbstractID3v2Tag) file.getId3v2Tag();
      Integer number = null;
      if (tag != null) {
         ID3v2TextFrameData frame = Id3v2Tags.findTextFrame(tag, tag.getObseleteFormat() ? "TRK" : "TRCK");
         EncodedText text;
         String track;
         if (frame != null && (text = frame.getText()) != null) {
            track = text.toString();
         } else {
            track = null;
         }

         if (track != null) {
            // substringBefore returns the whole text when there is no slash, so "9" parses as 9
            // too.
            Integer parsed = kotlin.text.StringsKt.toIntOrNull(kotlin.text.StringsKt.substringBefore(track, '/', track));
            if (parsed != null) {
               return parsed;
            }
         }
      }

      // fall back to the ID3v1 tag
      ID3v1 legacyTag = file.getId3v1Tag();
      // Reached when there is no v2 tag or its track text did not parse.
      if (legacyTag != null) {
         String legacyTrack = legacyTag.getTrack();
         if (legacyTrack != null) {
            number = kotlin.text.StringsKt.toIntOrNull(legacyTrack);
         }
      }

      return number != null ? number.intValue() : 0;
   }

   /**
    * URL from the first WXX or WXXX frame, decoded as user URL frame data; null when any step is
    * missing or decoding fails.
    */
   public static final String getUrl(Mp3File file) {
      AbstractID3v2Tag tag = (AbstractID3v2Tag) file.getId3v2Tag();
      String url = null;
      if (tag != null) {
         String key = tag.getObseleteFormat() ? "WXX" : "WXXX";
         ID3v2FrameSet frameList = tag.getFrameSets().get(key);
         ID3v2UrlFrameData urlFrame;
         if (frameList != null) {
            ID3v2Frame body = frameList.getFrames().get(0);
            try {
               boolean unicode = Id3v2Tags.useUnicode(tag);
               byte[] data = body.getData();
               urlFrame = new ID3v2UrlFrameData(unicode, data);
            } catch (InvalidDataException e) {
               urlFrame = null;
            }
         } else {
            urlFrame = null;
         }

         if (urlFrame != null) {
            url = urlFrame.getUrl();
         }
      }

      return url;
   }

   /**
    * Year from TYE or TYER, parsed as a whole: text that is not a plain integer fails and falls to
    * the ID3v1 year, then to 0.
    */
   public static final int getYear(Mp3File file) {
      AbstractID3v2Tag tag = (AbstractID3v2Tag) file.getId3v2Tag();
      Integer number = null;
      if (tag != null) {
         ID3v2TextFrameData frame = Id3v2Tags.findTextFrame(tag, tag.getObseleteFormat() ? "TYE" : "TYER");
         EncodedText text;
         String year;
         if (frame != null && (text = frame.getText()) != null) {
            year = text.toString();
         } else {
            year = null;
         }

         if (year != null) {
            Integer parsed = kotlin.text.StringsKt.toIntOrNull(year);
            if (parsed != null) {
               return parsed;
            }
         }
      }

      // fall back to the ID3v1 tag
      ID3v1 legacyTag = file.getId3v1Tag();
      // Reached when there is no v2 tag or its year text did not parse.
      if (legacyTag != null) {
         String legacyYear = legacyTag.getYear();
         if (legacyYear != null) {
            number = kotlin.text.StringsKt.toIntOrNull(legacyYear);
         }
      }

      return number != null ? number.intValue() : 0;
   }
}
