/*
 * Reads a font-family XML resource into one of two results: a provider request built from
 * authority, package, query and certificate arrays, or an array of local font file entries with
 * weight, italic flag and resource id. parse moves to the first start tag and hands off to
 * parseFontFamily, which requires that tag to be font-family and calls readFontFamily.
 * readFontFamily reads the family attributes and picks a branch: it calls loadCertificateArrays
 * for the provider case, or readFont for each font child. skip consumes a whole element, so
 * unknown children are passed over without breaking the parser's position.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.provider.FontRequest;
import android.util.Base64;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FontResourceParser {
  /**
   * Marker type shared by FontFamilyResult and ProviderResourceEntry. parse returns one of them or
   * null, so callers tell them apart by type.
   */
  public static abstract interface FontResult {}
  
  public static final class FontFamilyResult
    implements FontResourceParser.FontResult
  {
    /**
     * Holds entries in the document order of the font children. It is never empty, because
     * readFontFamily returns null instead of building an empty family.
     */
    private final FontResourceParser.FontFileResourceEntry[] mEntries;
    
    public FontFileResourceEntry[] getEntries()
    {
      return mEntries;
    }
    
    public FontFamilyResult(FontResourceParser.FontFileResourceEntry[] entries)
    {
      mEntries = entries;
    }
  }
  
  public static final class ProviderResourceEntry
    implements FontResourceParser.FontResult
  {
    private final FontRequest mRequest;
    /**
     * Comes from the fontProviderFetchStrategy attribute and is 1 when that attribute is absent.
     */
    private final int mFetchStrategy;
    /**
     * Comes from the fontProviderFetchTimeout attribute and is 500 when that attribute is absent.
     */
    private final int mTimeoutMs;
    
    public ProviderResourceEntry(FontRequest request, int fetchStrategy, int timeoutMs)
    {
      mRequest = request;
      mFetchStrategy = fetchStrategy;
      mTimeoutMs = timeoutMs;
    }
    
    public FontRequest getRequest()
    {
      return mRequest;
    }
    
    public int getFetchStrategy()
    {
      return mFetchStrategy;
    }
    
    public int getTimeout()
    {
      return mTimeoutMs;
    }
  }
  
  /**
   * Describes one font child. The file name is the attribute's string form, and the resource id is
   * 0 when the attribute holds no reference.
   */
  public static final class FontFileResourceEntry {
    private final String mFileName;
    private int mWeight;
    private boolean mItalic;
    private int mResourceId;
    
    public FontFileResourceEntry(String fileName, int weight, boolean italic, int resourceId) {
      mFileName = fileName;
      mWeight = weight;
      mItalic = italic;
      mResourceId = resourceId;
    }
    
    public String getFileName() {
      return mFileName;
    }
    
    public int getWeight() {
      return mWeight;
    }
    
    public boolean isItalic() {
      return mItalic;
    }
    
    public int getResourceId() {
      return mResourceId;
    }
  }
  
  /**
   * The loop passes over events until it reaches START_TAG (2) or END_DOCUMENT (1). A document
   * with no element stops at END_DOCUMENT, and that case throws below.
   */
  public static FontResult parse(XmlPullParser parser, Resources resources) throws IOException, XmlPullParserException {
    int type;
    do {
      type = parser.next();
    } while ((type != 2) && (type != 1));
    
    if (type != 2) {
      throw new XmlPullParserException("No start tag found");
    }
    return parseFontFamily(parser, resources);
  }
  
  /**
   * Never returns null; an id of 0 or an empty typed array gives an empty list. If the first entry
   * is a resource reference, every entry is read as the id of a string array, giving one inner
   * list per entry; two such references give two inner lists. Otherwise the resource itself is
   * read as one string array, giving a single inner list.
   */
  public static List<List<byte[]>> loadCertificateArrays(Resources res, int certificates) {
    List<List<byte[]>> result = null;
    if (certificates != 0) {
      TypedArray array = res.obtainTypedArray(certificates);
      if (array.length() > 0) {
        result = new ArrayList<>();
        // an array of resource ids means several certificate sets
        boolean nestedStructure = array.getResourceId(0, 0) != 0;
        if (nestedStructure) {
          for (int i = 0; i < array.length(); i++) {
            int resourceId = array.getResourceId(i, 0);
            String[] certificateArray = res.getStringArray(resourceId);
            result.add(decodeCertificates(certificateArray));
          }
        } else {
          String[] certificateArray = res.getStringArray(certificates);
          result.add(decodeCertificates(certificateArray));
        }
      }
      array.recycle();
    }
    if (result == null) {
      return Collections.emptyList();
    }
    return result;
  }
  
  private static List<byte[]> decodeCertificates(String[] certificateArray) {
    List<byte[]> result = new ArrayList<>();
    for (String certificate : certificateArray) {
      // Flag 0 is Base64.DEFAULT. A malformed string makes decode throw IllegalArgumentException,
      // which propagates out of loadCertificateArrays.
      byte[] byteArray = Base64.decode(certificate, 0);
      result.add(byteArray);
    }
    return result;
  }
  
  /**
   * Must be called with the parser on a start tag; it returns once that element's matching end tag
   * is consumed. For <a><b/></a> starting at <a>, depth goes 1, then 2 at <b>, 1 at </b> and 0 at
   * </a>.
   */
  private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
    int depth = 1;
    while (depth > 0) {
      switch (parser.next()) {
      case 2: 
        depth++;
        break;
      case 3: 
        depth--;
      }
      
    }
  }
  
  private static FontResult parseFontFamily(XmlPullParser parser, Resources resources) throws IOException, XmlPullParserException {
    // require throws XmlPullParserException unless the current event is a start tag named
    // font-family.
    parser.require(2, null, "font-family");
    if (parser.getName().equals("font-family")) {
      return readFontFamily(parser, resources);
    }
    skip(parser);
    return null;
  }
  
  private static FontResult readFontFamily(XmlPullParser parser, Resources resources) throws IOException, XmlPullParserException
  {
    // The attribute set is taken from the tag the parser is currently on, so this must run before
    // the parser advances into the children.
    TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.FontFamily);
    String authority = array.getString(R.styleable.FontFamily_fontProviderAuthority);
    String providerPackage = array.getString(R.styleable.FontFamily_fontProviderPackage);
    String query = array.getString(R.styleable.FontFamily_fontProviderQuery);
    int certificates = array.getResourceId(R.styleable.FontFamily_fontProviderCerts, 0);
    int strategy = array.getInteger(R.styleable.FontFamily_fontProviderFetchStrategy, 1);
    int timeoutMs = array.getInteger(R.styleable.FontFamily_fontProviderFetchTimeout, 500);
    array.recycle();
    FontResult result;
    // The provider branch is taken only when all three strings are present. The certificates are
    // optional, because an id of 0 yields an empty list.
    if ((authority != null) && (providerPackage != null) && (query != null)) {
      // Any children of a provider family are ignored; the loop ends at the family's own end tag.
      while (parser.next() != 3) {
        skip(parser);
      }
      List<List<byte[]>> certs = loadCertificateArrays(resources, certificates);
      result = new ProviderResourceEntry(new FontRequest(authority, providerPackage, query, certs), strategy, timeoutMs);
    }
    else {
      List<FontFileResourceEntry> entries = new ArrayList<>();
      // Only start tags are examined. Other events such as text are passed over by the loop
      // itself, and elements other than font are consumed whole by skip.
      while (parser.next() != 3) {
        if (parser.getEventType() == 2) {
          if (parser.getName().equals("font")) {
            entries.add(readFont(parser, resources));
          }
          else {
            skip(parser);
          }
        }
      }
      // A local family with no font children yields null rather than an empty FontFamilyResult.
      result = entries.isEmpty() ? null : new FontFamilyResult((FontFileResourceEntry[])entries.toArray(new FontFileResourceEntry[entries.size()]));
    }
    
    return result;
  }
  
  private static FontFileResourceEntry readFont(XmlPullParser parser, Resources resources) throws IOException, XmlPullParserException {
    TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.FontFamilyFont);
    // The app-namespace attribute takes precedence when it is present; otherwise the android:
    // attribute is read. The same rule applies to style and font below.
    int weightAttr = array.hasValue(R.styleable.FontFamilyFont_fontWeight) ? R.styleable.FontFamilyFont_fontWeight : R.styleable.FontFamilyFont_android_fontWeight;
    // Defaults to 400 when neither weight attribute is set.
    int weight = array.getInt(weightAttr, 400);
    int styleAttr = array.hasValue(R.styleable.FontFamilyFont_fontStyle) ? R.styleable.FontFamilyFont_fontStyle : R.styleable.FontFamilyFont_android_fontStyle;
    // The font is italic only when the style value is exactly 1; a missing value reads as 0, which
    // means not italic.
    boolean isItalic = 1 == array.getInt(styleAttr, 0);
    int filenameAttr = array.hasValue(R.styleable.FontFamilyFont_font) ? R.styleable.FontFamilyFont_font : R.styleable.FontFamilyFont_android_font;
    int resourceId = array.getResourceId(filenameAttr, 0);
    String filename = array.getString(filenameAttr);
    array.recycle();
    // Consumes the rest of the font element, so the caller's loop resumes after this element's end
    // tag.
    while (parser.next() != 3) {
      skip(parser);
    }
    return new FontFileResourceEntry(filename, weight, isItalic, resourceId);
  }
}
