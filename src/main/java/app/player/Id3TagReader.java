package app.player;

import android.webkit.MimeTypeMap;

import app.id3.AudioFile;
import app.id3.CommentFrame;
import app.id3.FrameBody;
import app.id3.FrameException;
import app.id3.FrameList;
import app.id3.FrameText;
import app.id3.Id3v1Tag;
import app.id3.Id3v2Frame;
import app.id3.Id3v2Tag;
import app.id3.LegacyPictureFrame;
import app.id3.PictureFrame;
import app.id3.UrlFrame;
import java.util.ArrayList;
import java.util.List;

/**
 * Static readers over an AudioFile's ID3 tags; a missing tag, frame or value gives null for text
 * and 0 for numbers.
 */
public abstract class Id3TagReader {
   /**
    * Resolved once when the class loads; MimeTypeMap returns null for an unknown extension, so
    * this can be null.
    */
   public static final String pngMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("png");

   /**
    * v2.2 tags use three-letter frame ids and later versions four-letter ones, so each getter
    * picks the id from isV22; text getters like this one have no ID3v1 fallback.
    */
   public static final String getAlbumArtist(AudioFile file) {
      String result = null;
      Id3v2Tag tag = file.id3v2Tag;
      if (tag != null) {
         Id3v2Frame frame;
         if (tag.isV22) {
            frame = tag.getFrame("TP2");
         } else {
            frame = tag.getFrame("TPE2");
         }

         if (frame != null) {
            FrameText text = frame.text;
            if (text != null) {
               result = text.toString();
            }
         }
      }

      return result;
   }

   public static final byte[] getCoverArt(AudioFile file) {
      Id3v2Tag tag = file.id3v2Tag;
      byte[] data = null;
      if (tag != null) {
         boolean isV22 = tag.isV22;
         String key = isV22 ? "PIC" : "APIC";
         // Only the first picture frame is used, and a frame that fails to parse yields null
         // rather than trying a later one.
         FrameList frameList = (FrameList) tag.frameLists.get(key);
         PictureFrame picture;
         if (frameList != null) {
            FrameBody body = (FrameBody) frameList.frames.get(0);
            try {
               // v2.2 tags carry the picture in the legacy frame layout
               if (isV22) {
                  picture = new LegacyPictureFrame(tag.isUnicode(), body.data);
               } else {
                  picture = new PictureFrame(tag.isUnicode(), body.data);
               }
            } catch (FrameException e) {
               picture = null;
            }
         } else {
            picture = null;
         }

         if (picture != null) {
            data = picture.data;
         }
      }

      return data;
   }

   public static final String getComposer(AudioFile file) {
      String result = null;
      Id3v2Tag tag = file.id3v2Tag;
      if (tag != null) {
         Id3v2Frame frame;
         if (tag.isV22) {
            frame = tag.getFrame("TCM");
         } else {
            frame = tag.getFrame("TCOM");
         }

         if (frame != null) {
            FrameText text = frame.text;
            if (text != null) {
               result = text.toString();
            }
         }
      }

      return result;
   }

   public static final String getCopyright(AudioFile file) {
      String result = null;
      Id3v2Tag tag = file.id3v2Tag;
      if (tag != null) {
         Id3v2Frame frame;
         if (tag.isV22) {
            frame = tag.getFrame("TCR");
         } else {
            frame = tag.getFrame("TCOP");
         }

         if (frame != null) {
            FrameText text = frame.text;
            if (text != null) {
               result = text.toString();
            }
         }
      }

      return result;
   }

   /**
    * Both disc getters read the same part-of-set string; this one uses its first element and
    * getDiscTotal its second.
    */
   public static final int getDiscNumber(AudioFile file) {
      Id3v2Tag tag = file.id3v2Tag;
      int discNumber = 0;
      if (tag != null) {
         String partOfSet = tag.getPartOfSet();
         if (partOfSet != null) {
            List parts = b8.h_2.C0(partOfSet, new String[]{"/"});
            // An empty result means no disc number, reported as 0.
            if (parts.isEmpty()) {
               return 0;
            }

            // A null from e0 leaves the disc number at 0.
            Integer number = b8.o_2.e0((String) parts.get(0));
            if (number != null) {
               discNumber = number;
            }
         }
      }

      return discNumber;
   }

   public static final int getDiscTotal(AudioFile file) {
      Id3v2Tag tag = file.id3v2Tag;
      int discTotal = 0;
      if (tag != null) {
         String partOfSet = tag.getPartOfSet();
         if (partOfSet != null) {
            List parts = b8.h_2.C0(partOfSet, new String[]{"/"});
            // With fewer than two elements there is no total, and the result stays 0.
            if (parts.size() >= 2) {
               Integer number = b8.o_2.e0((String) parts.get(1));
               if (number != null) {
                  discTotal = number;
               }
            }
         }
      }

      return discTotal;
   }

   public static final String getLyrics(AudioFile file) {
      Id3v2Tag tag = file.id3v2Tag;
      String result = null;
      // lyrics are only read from tags newer than v2.2
      if (tag != null && !tag.isV22) {
         FrameList frameList = (FrameList) tag.frameLists.get("USLT");
         CommentFrame lyricsFrame;
         search: {
            if (frameList != null) {
               // the first frame that parses wins
               for (FrameBody body : (ArrayList<FrameBody>) frameList.frames) {
                  try {
                     lyricsFrame = new CommentFrame(tag.isUnicode(), body.data);
                     break search;
                  } catch (FrameException e) {
                  }
               }
            }

            // Reached only when the list is absent or no body parsed; a successful parse breaks
            // out of the block and skips this.
            lyricsFrame = null;
         }

         if (lyricsFrame != null) {
            result = lyricsFrame.lyrics.toString();
         }
      }

      return result;
   }

   public static final String getOriginalArtist(AudioFile file) {
      String result = null;
      Id3v2Tag tag = file.id3v2Tag;
      if (tag != null) {
         Id3v2Frame frame;
         if (tag.isV22) {
            frame = tag.getFrame("TOA");
         } else {
            frame = tag.getFrame("TOPE");
         }

         if (frame != null) {
            FrameText text = frame.text;
            if (text != null) {
               result = text.toString();
            }
         }
      }

      return result;
   }

   public static final String getPublisher(AudioFile file) {
      String result = null;
      Id3v2Tag tag = file.id3v2Tag;
      if (tag != null) {
         Id3v2Frame frame;
         if (tag.isV22) {
            frame = tag.getFrame("TBP");
         } else {
            frame = tag.getFrame("TPUB");
         }

         if (frame != null) {
            FrameText text = frame.text;
            if (text != null) {
               result = text.toString();
            }
         }
      }

      return result;
   }

   public static final int getTrackNumber(AudioFile file) {
      Id3v2Tag tag = file.id3v2Tag;
      Integer number = null;
      if (tag != null) {
         Id3v2Frame frame = tag.getFrame(tag.isV22 ? "TRK" : "TRCK");
         FrameText text;
         String track;
         if (frame != null && (text = frame.text) != null) {
            track = text.toString();
         } else {
            track = null;
         }

         // A v2 track value that is missing or does not yield a number falls through to the v1 tag
         // instead of returning 0.
         if (track != null) {
            Integer parsed = b8.o_2.e0(track);
            if (parsed != null) {
               return parsed;
            }
         }
      }

      // fall back to the ID3v1 tag
      Id3v1Tag legacyTag = file.id3v1Tag;
      if (legacyTag != null) {
         String legacyTrack = legacyTag.track;
         if (legacyTrack != null) {
            number = b8.o_2.e0(legacyTrack);
         }
      }

      // 0 means neither tag gave a usable number.
      return number != null ? number.intValue() : 0;
   }

   public static final String getUrl(AudioFile file) {
      Id3v2Tag tag = file.id3v2Tag;
      String url = null;
      if (tag != null) {
         String key = tag.isV22 ? "WXX" : "WXXX";
         FrameList frameList = (FrameList) tag.frameLists.get(key);
         UrlFrame urlFrame;
         if (frameList != null) {
            // Only the first user URL frame is read; a parse failure gives null instead of trying
            // later frames.
            FrameBody body = (FrameBody) frameList.frames.get(0);
            try {
               boolean unicode = tag.isUnicode();
               byte[] data = body.data;
               urlFrame = new UrlFrame(unicode);
               urlFrame.parse(data);
            } catch (FrameException e) {
               urlFrame = null;
            }
         } else {
            urlFrame = null;
         }

         if (urlFrame != null) {
            url = urlFrame.url;
         }
      }

      return url;
   }

   public static final int getYear(AudioFile file) {
      Id3v2Tag tag = file.id3v2Tag;
      Integer number = null;
      if (tag != null) {
         Id3v2Frame frame = tag.getFrame(tag.isV22 ? "TYE" : "TYER");
         FrameText text;
         String year;
         if (frame != null && (text = frame.text) != null) {
            year = text.toString();
         } else {
            year = null;
         }

         // As with the track number, the v2 year wins only when it yields a number; otherwise the
         // v1 year is tried.
         if (year != null) {
            Integer parsed = b8.o_2.e0(year);
            if (parsed != null) {
               return parsed;
            }
         }
      }

      // fall back to the ID3v1 tag
      Id3v1Tag legacyTag = file.id3v1Tag;
      if (legacyTag != null) {
         String legacyYear = legacyTag.year;
         if (legacyYear != null) {
            number = b8.o_2.e0(legacyYear);
         }
      }

      return number != null ? number.intValue() : 0;
   }
}
