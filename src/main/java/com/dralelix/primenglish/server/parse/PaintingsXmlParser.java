/*
 * Loads picture-book data from XML files under the assets "paint/" folder. parseCategories reads a
 * category list, and parsePainting reads one category's paintings.xml, where each painting gets
 * four pages. Audio and image paths are built from the codeName attributes rather than read from
 * the XML. Errors are caught and printed, so callers get an empty or partly filled list instead of
 * an exception.
 */
package com.dralelix.primenglish.server.parse;

import android.content.Context;
import android.content.res.AssetManager;

import com.dralelix.primenglish.model.paint.Painting;
import com.dralelix.primenglish.model.paint.PaintingCategory;
import com.dralelix.primenglish.model.paint.Picture;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PaintingsXmlParser {

    /**
     * Every asset path below is built relative to this folder.
     */
    public final static String PAINT_PRE_DIR = "paint/";
    public final static String DEFAULT_CATEGORIES_FILE_NAME = PAINT_PRE_DIR + "categories.xml";

    /**
     * 解析assets目录下的绘本分类XML文件
     *
     * @return 解析到的数据列表，若解析失败，则返回一个空列表
     */
    public static List<PaintingCategory> parseCategories(Context context, String assetsFilePath) {
        AssetManager assetManager = context.getAssets();
        // A null path falls back to paint/categories.xml.
        if (null == assetsFilePath) {
            assetsFilePath = DEFAULT_CATEGORIES_FILE_NAME;
        }
        InputStream inputStream = null;
        List<PaintingCategory> result = new ArrayList<>();
        try {
            // A missing asset throws IOException here, which is caught, so the empty list is
            // returned.
            inputStream = assetManager.open(assetsFilePath);
            if (null != inputStream) {
                result = PaintingsXmlParser.parse(inputStream);
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Walks the event stream and turns each <category> start tag, at any depth, into one
     * PaintingCategory. On a parse error it returns the categories read so far.
     */
    private static List<PaintingCategory> parse(InputStream inputStream) {
        List<PaintingCategory> result = new ArrayList<>();

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            // A null encoding lets the parser detect it from the XML declaration or the stream.
            parser.setInput(inputStream, null);

            String tagName;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        if (tagName.equals("category")) {
                            PaintingCategory category = readCategory(parser);
                            result.add(category);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static PaintingCategory readCategory(XmlPullParser parser) throws IOException, XmlPullParserException {
        // With a namespace-aware parser, a null namespace matches plain attributes; a missing
        // attribute gives null, which is passed on as is.
        String name = parser.getAttributeValue(null, "name");
        String codeName = parser.getAttributeValue(null, "codeName");
        String backgroundColor = parser.getAttributeValue(null, "backgroundColor");
        return new PaintingCategory(name, codeName, backgroundColor);
    }

    public static List<Painting> parsePainting(Context context, PaintingCategory category) {
        // For a category codeName "animals" this gives "paint/animals/paintings.xml".
        String xmlFilePath = PAINT_PRE_DIR +
                String.format("%s/%s",
                        category.getCodeName(),
                        "paintings.xml");
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        List<Painting> result = new ArrayList<>();
        try {
            inputStream = assetManager.open(xmlFilePath);
            if (null != inputStream) {
                result = PaintingsXmlParser.parse(inputStream, category.getCodeName());
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static List<Painting> parse(InputStream inputStream, String codeName) {
        List<Painting> result = new ArrayList<>();

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(inputStream, null);

            String tagName;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        if (tagName.equals("painting")) {
                            Painting painting = readPainting(parser, codeName);
                            // Each painting takes its next four <text> elements as pages 1 to 4;
                            // readPicture advances the parser, so the outer loop resumes after the
                            // fourth text.
                            for (int i = 1; i <= 4; i++) {
                                painting.add(readPicture(parser, codeName, painting.getCodeName(), i));
                            }
                            result.add(painting);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static Painting readPainting(XmlPullParser parser, String categoryCodeName) throws IOException, XmlPullParserException {
        String title = parser.getAttributeValue(null, "name");
        String codeName = parser.getAttributeValue(null, "codeName");
        // For category "animals" and painting "cat": "paint/animals/cat/cat.mp3".
        String audioFilePath = PAINT_PRE_DIR + String.format("%s/%s/%s.mp3", categoryCodeName, codeName, codeName);
        return new Painting(title, codeName, audioFilePath);
    }

    private static Picture readPicture(XmlPullParser parser, String categoryCodeName, String paintCodeName, int index) throws IOException, XmlPullParserException {
        //跳过其他内容，直到遇到text开始标签
        while (!(parser.next() == XmlPullParser.START_TAG && parser.getName().equals("text")));
        // nextText returns the element's text and leaves the parser on its end tag.
        String text = parser.nextText();
        // For index 2 this gives "paint/animals/cat/2.png", and the audio below
        // "paint/animals/cat/2.mp3".
        String pictureFilePath = PAINT_PRE_DIR + String.format("%s/%s/%d.png", categoryCodeName, paintCodeName, index);
        String audioFilePath = PAINT_PRE_DIR + String.format("%s/%s/%d.mp3", categoryCodeName, paintCodeName, index);
        return new Picture(index, pictureFilePath, text, audioFilePath);
    }
}
