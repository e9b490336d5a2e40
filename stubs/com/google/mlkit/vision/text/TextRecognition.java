package com.google.mlkit.vision.text;

import android.graphics.Rect;

import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stands in for ML Kit's TextRecognition (text-recognition, which reads in Google Play services):
 * the reading is handed on to Debian's tesseract, whose TSV output gives the blocks and lines and
 * their boxes.
 */
public class TextRecognition {

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        // The options are ignored, so every client reads the same way.
        return image -> MLTaskExecutor.scheduleCallable(() -> read(image));
    }

    private static Text read(InputImage image) throws Exception {
        File png = File.createTempFile("ocr", ".png");
        try {
            ImageIO.write(image.toUprightImage(), "png", png);
            // Only English is read ("-l eng"), whereas ML Kit's Latin recognizer reads any
            // Latin-script language.
            return parseTsv(MLTaskExecutor.exec(null, "tesseract", png.getPath(), "stdout", "-l", "eng", "tsv"));
        } finally {
            png.delete();
        }
    }

    // TSV columns: level page block par line word left top width height conf text. Level 2 rows
    // give block boxes, level 4 rows line boxes, level 5 rows the words.
    private static Text parseTsv(String tsv) {
        Map<String, Rect> blockBoxes = new LinkedHashMap<>();
        Map<String, Rect> lineBoxes = new LinkedHashMap<>();
        Map<String, StringBuilder> lineTexts = new LinkedHashMap<>();
        for (String row : tsv.split("\n")) {
            String[] f = row.split("\t", -1);
            if (f.length < 12 || !f[0].matches("\\d+")) continue;
            String block = f[1] + "/" + f[2];
            String line = block + "/" + f[3] + "/" + f[4];
            int left = Integer.parseInt(f[6]);
            int top = Integer.parseInt(f[7]);
            Rect box = new Rect(left, top, left + Integer.parseInt(f[8]), top + Integer.parseInt(f[9]));
            String word = f[11].trim();
            switch (f[0]) {
                case "2": blockBoxes.put(block, box); break;
                case "4": lineBoxes.put(line, box); break;
                case "5":
                    if (word.isEmpty()) break;
                    StringBuilder text = lineTexts.computeIfAbsent(line, k -> new StringBuilder());
                    if (text.length() > 0) text.append(' ');
                    text.append(word);
                    break;
                default:
            }
        }
        List<Text.TextBlock> blocks = new ArrayList<>();
        List<String> blockTexts = new ArrayList<>();
        for (Map.Entry<String, Rect> block : blockBoxes.entrySet()) {
            List<Text.Line> lines = new ArrayList<>();
            List<String> texts = new ArrayList<>();
            for (Map.Entry<String, StringBuilder> line : lineTexts.entrySet()) {
                if (!line.getKey().startsWith(block.getKey() + "/")) continue;
                String text = line.getValue().toString();
                lines.add(new Text.Line(text, lineBoxes.get(line.getKey())));
                texts.add(text);
            }
            // Blocks without words (pictures, rules) are left out.
            if (lines.isEmpty()) continue;
            String text = String.join("\n", texts);
            blocks.add(new Text.TextBlock(text, block.getValue(), lines));
            blockTexts.add(text);
        }
        return new Text(String.join("\n", blockTexts), blocks);
    }
}
