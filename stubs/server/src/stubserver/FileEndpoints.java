/*
 * Part of the backend stand-in (stubs/server): a document as a PDF file (/api/File/FilePdf), for the PDF screen
 * (LoadPDFActivity). The file is written here in code: a plain PDF 1.4 with one page for the document itself and
 * one per chapter, each page naming the document's key, stock code and page number (Helvetica, ASCII only).
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class FileEndpoints {
    private FileEndpoints() {
    }

    static void register(StubServer server) {
        server.route("/api/File/FilePdf", FileEndpoints::filePdf);
    }

    /** GET /api/File/FilePdf?disclosureKey=...: the document as a PDF; an unknown key: 404 as JSON. */
    static Object filePdf(StubServer.Request r) {
        Documents.Doc d = Documents.byKey(r.query.get("disclosureKey"));
        if (d == null) return StubServer.answer(404, "未找到文件");
        int pages = 1 + (d.chapter.isEmpty() ? 0 : d.chapter.split(" / ").length);
        List<String> lines = new ArrayList<>();
        for (int i = 1; i <= pages; i++) {
            lines.add(d.key + " " + (d.stockCode == null ? "" : d.stockCode) + " page " + i + " of " + pages);
        }
        return new StubServer.Raw("application/pdf", pdf(lines));
    }

    /** A PDF with one page per line of text. */
    static byte[] pdf(List<String> pageTexts) {
        int n = pageTexts.size();
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) kids.append(i == 0 ? "" : " ").append(4 + 2 * i).append(" 0 R");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < n; i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >>"
                    + " /Contents " + (5 + 2 * i) + " 0 R >>");
            String text = pageTexts.get(i).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            String stream = "BT /F1 14 Tf 72 770 Td (" + text + ") Tj ET";
            objects.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) tail.append(String.format("%010d 00000 n \n", offset));
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, tail.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }
}
