// Stand-in for pdfium-android: holds the PDFBox document that PdfiumCore opened.
package com.shockwave.pdfium;

import org.apache.pdfbox.pdmodel.PDDocument;

public class PdfDocument {
    final PDDocument document;

    PdfDocument(PDDocument document) {
        this.document = document;
    }
}
