/*
 * Writes dataset summaries and clustering results to PDF, RTF or HTML files with the iText
 * (com.lowagie) library, then shows a Swing confirmation dialog naming the file. The dataset
 * exporters walk the attributes from dataset.ini up to numAtributos and emit one styled table per
 * attribute, with one layout for numeric columns and another for categorical ones. The result
 * exporters read a ClusteringIcon and emit five tables in a fixed order: row distribution,
 * representatives, deviations, square error and distances between representatives. The PDF and RTF
 * paths build the same layout with different table and cell classes, and the private write*PDF and
 * write*RTF helpers supply title, subtitle and banded text cells in the shared static colors. The
 * HTML methods only wrap markup supplied by the caller in a page skeleton.
 */
package quadefen.Util;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.rtf.RtfWriter2;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.Collator;
import java.text.DecimalFormat;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import quadefen.gui.Clustering.ClusteringIcon;

public class ExportFileFormat {
    /**
     * Shared palette for the RTF exporters and for every write* helper: titulo fills title cells,
     * subtitulo fills subtitle cells, and fondoClaro and fondoOscuro alternate on data rows.
     * createFilePDF declares locals with three of these names, so editing these fields does not
     * change that method's output.
     */
    static Color titulo = new Color(60,103,157);
    static Color fondoOscuro=new Color(167,191,222);
    static Color fondoClaro = new Color(211, 223, 238);
    static Color subtitulo=new Color(79,129,189);
    
    public ExportFileFormat(DataSet dataset,File file,int format) {

    }
    /**
     * Builds a PDF with a text header of dataset totals, then one table per attribute from
     * dataset.ini onward. It writes straight to pathFile, adding ".pdf" when the name lacks it,
     * and reports success in a modal dialog before the document is closed.
     */
    public static void createFilePDF(DataSet dataset,String pathFile)
    {
        Document documento = new Document();
        try
        {
            FileOutputStream ficheroPdf;
           try
           {
            // setStrength receives NO_DECOMPOSITION, whose value 0 is the same as
            // Collator.PRIMARY, so the suffix comparison ignores case: "report.PDF" is kept as it
            // is, while "report" becomes "report.pdf". A path shorter than four characters makes
            // substring throw StringIndexOutOfBoundsException, which neither catch below handles.
            Collator comparador = Collator.getInstance();
            comparador.setStrength( Collator.NO_DECOMPOSITION);
            if( comparador.compare( pathFile.substring(pathFile.length()-4),".pdf") !=0)
            {
             pathFile +=".pdf";
            }    
            // If the path cannot be opened for writing, FileNotFoundException goes to the inner
            // catch and is logged; the document is never opened and no dialog appears.
            ficheroPdf= new FileOutputStream(pathFile);//.pdf
            // The writer must be bound to the document before open(), otherwise nothing added
            // afterwards reaches the file.
            PdfWriter.getInstance(documento, ficheroPdf);
            documento.open();
            // These locals shadow the static fields; the header blue here is 79,129,186 instead of
            // titulo's 60,103,157, while the two band colors match the fields.
            Color titulo = new Color(79,129,186);            
            Color fondoOscuro = new Color(167,191,222);
            Color fondoClaro = new Color(211, 223, 238);
            // The summary is one paragraph whose embedded newlines become line breaks, so the
            // field order here is the order in which the lines appear in the file.
            String text="Dataset = "+dataset.name+"\n";            
            text+="Attributes   = "+dataset.numAtributos+"\n";
            text+="Categorical Attributes    = "+dataset.atriCategorical+"\n";
            text+="Numeric Attributes   = "+dataset.atriNumeric+"\n";            
            text+="Instances = "+dataset.numInstances+"\n";
            text+="Sum Squares of Dataset = "+dataset.sumSquareTotal+"\n>";
            text+="---------------- \n";
            text+="";
            text+="Information of columns Dataset\n \n";
               
            Paragraph auxP=new Paragraph(text);
            auxP.getFont();
              
            documento.add(auxP);
            // Pattern "####.##" keeps at most two fraction digits and drops trailing zeros, so
            // 24.6666 prints as "24.67" and 40.0 as "40".
            DecimalFormat RedondearADos = new DecimalFormat("####.##");
            // Reassigned for each attribute; every table is added to the document at the end of
            // its iteration and never reused.
            PdfPTable table = null;
            // Attributes before dataset.ini are skipped entirely; for example, with ini 1 and
            // numAtributos 5, columns 1 to 4 each get a table.
            for( int i=dataset.ini;i<dataset.numAtributos;i++)
            {
                String claro="#D3DFEE",oscuro="#A7BFDE";                
                // The same per-column vector serves both branches: for numeric columns it is read
                // as five statistics in positions 0 to 4, for categorical columns as the list of
                // values counted in cantCategoricos.
                Vector auxValues=(Vector)dataset.valueCategorical[i];
                // columnsNumeric holds Boolean objects, so the cast and unboxing pick the layout;
                // a null entry would throw NullPointerException here.
                if( ((Boolean)dataset.columnsNumeric[i]).booleanValue())
                {                 
                  // Two columns hold label/value pairs; the eighteen cells added below fill nine
                  // rows, and apart from the Type row, dark and light backgrounds alternate from
                  // the name row downward.
                  table = new PdfPTable(2);  
                  PdfPCell cell=new PdfPCell();                  
                  auxP=new Paragraph("Attribute");
                  // Changing the color on the paragraph's font gives white text on the blue title
                  // cell.
                  auxP.getFont().setColor(Color.WHITE);
                  
                  cell=new PdfPCell(auxP);
                  cell.setBackgroundColor(titulo);
                  table.addCell(cell);                  
                  cell=new PdfPCell(new Paragraph(""+dataset.nameColumns[i]));cell.setBackgroundColor(fondoOscuro);
                    table.addCell(cell);
                    cell=new PdfPCell(new Paragraph("Type"));
                   cell.setBackgroundColor(fondoClaro);
                    table.addCell(cell);
                   cell=new PdfPCell(new Paragraph(""+dataset.columnsType[i]));cell.setBackgroundColor(fondoClaro);
                    table.addCell(cell);   
                   cell=new PdfPCell(new Paragraph("Minimun"));
                   cell.setBackgroundColor(fondoOscuro);
                    table.addCell(cell);
                    // Numeric values are right-aligned; reading positions 0 to 4 requires the
                    // vector to hold at least five elements, or get throws
                    // ArrayIndexOutOfBoundsException.
                    cell=new PdfPCell(new Paragraph(""+auxValues.get(0)));cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);cell.setBackgroundColor(fondoOscuro);
                    table.addCell(cell);   
                    cell=new PdfPCell(new Paragraph("Mean"));
                   cell.setBackgroundColor(fondoClaro);
                    table.addCell(cell);
                   cell=new PdfPCell(new Paragraph(""+auxValues.get(1)));cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);cell.setBackgroundColor(fondoClaro);
                    table.addCell(cell);    
                   cell=new PdfPCell(new Paragraph("Maximun"));
                   cell.setBackgroundColor(fondoOscuro);
                    table.addCell(cell);
                    cell=new PdfPCell(new Paragraph(""+auxValues.get(2)));cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);cell.setBackgroundColor(fondoOscuro);
                    table.addCell(cell);    
                   cell=new PdfPCell(new Paragraph("Mean Devition"));
                   cell.setBackgroundColor(fondoClaro);
                    table.addCell(cell);
                   cell=new PdfPCell(new Paragraph(""+auxValues.get(3)));cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);cell.setBackgroundColor(fondoClaro);
                    table.addCell(cell);    
                   cell=new PdfPCell(new Paragraph("Standard Deviation"));
                   cell.setBackgroundColor(fondoOscuro);
                    table.addCell(cell);
                    cell=new PdfPCell(new Paragraph(""+auxValues.get(4)));cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);cell.setBackgroundColor(fondoOscuro);
                    table.addCell(cell);    
                   cell=new PdfPCell(new Paragraph("Variance"));
                   cell.setBackgroundColor(fondoClaro);  
                    table.addCell(cell);    
                   // Variance and sum of squares come from the per-column arrays variance and
                   // sumSquare, not from the statistics vector.
                   cell=new PdfPCell(new Paragraph(""+dataset.variance[i]));
                   cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                   cell.setBackgroundColor(fondoClaro);
                    table.addCell(cell);    
                   cell=new PdfPCell(new Paragraph("Sum of Square"));
                   cell.setBackgroundColor(fondoOscuro);
                    table.addCell(cell);
                    cell=new PdfPCell(new Paragraph(""+dataset.sumSquare[i]));cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);cell.setBackgroundColor(fondoOscuro);
                    table.addCell(cell);     
                }
                else
                {           
                Double por=new Double(2);
                 // Counts run parallel to auxValues: auxCant[j] is the number of rows holding
                 // auxValues.get(j), so the array needs at least auxValues.size() entries.
                 int auxCant[] = (int[])(int[])dataset.cantCategoricos[i];
                 // Three columns; the attribute name and the word Categorical each span two, so
                 // the first two rows fill the full width before the Value, Count and Percent
                 // header row.
                 table = new PdfPTable(3);     
                 PdfPCell cell=new PdfPCell();                  
                  auxP=new Paragraph("Attribute");
                  auxP.getFont().setColor(Color.WHITE);
                  cell=new PdfPCell(auxP);
                  cell.setBackgroundColor(titulo); 
                   table.addCell(cell);                
                   cell=new PdfPCell(new Paragraph(""+dataset.nameColumns[i]));
                   cell.setBackgroundColor(fondoOscuro);
                   cell.setColspan(2);
                   table.addCell(cell);
                   cell=new PdfPCell(new Paragraph("Type"));                   
                   cell.setBackgroundColor(fondoClaro);
                   table.addCell(cell);
                   cell=new PdfPCell(new Paragraph("Categorical"));
                   cell.setBackgroundColor(fondoClaro);
                   cell.setColspan(2);
                   table.addCell(cell);   
                    auxP=new Paragraph("Value");
                    auxP.getFont().setColor(Color.WHITE);
                   cell=new PdfPCell(auxP);
                   cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                   cell.setBackgroundColor(titulo);
                   table.addCell(cell);
                    auxP=new Paragraph("Count");
                    auxP.getFont().setColor(Color.WHITE);
                    cell=new PdfPCell(auxP);
                   cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                   cell.setBackgroundColor(titulo);
                    table.addCell(cell);   
                    
                    auxP=new Paragraph("Percent");
                    auxP.getFont().setColor(Color.WHITE);
                    cell=new PdfPCell(auxP);
                    cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    cell.setBackgroundColor(titulo);
                    table.addCell(cell); 
                   // Starting at true makes the first category row light, just below the
                   // title-colored header row.
                   boolean alter=true;
                    
                  for(int j=0;j<auxValues.size();j++)
                  {
                    // Casting the divisor to double keeps the division fractional: 37 of 150
                    // instances gives 24.666..., printed as "24.67 %". With zero instances the
                    // result is Infinity or NaN instead of an exception.
                    por=auxCant[j] / (double)dataset.numInstances*100;
                    String porcentaje=RedondearADos.format(por);
                    if( alter)
                    {
                   cell=new PdfPCell(new Paragraph(""+auxValues.get(j)));;cell.setBackgroundColor(fondoClaro);
                   table.addCell(cell);                      
                   cell=new PdfPCell(new Paragraph(""+auxCant[j]));   cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                   cell.setBackgroundColor(fondoClaro);
                   table.addCell(cell);    
                   cell=new PdfPCell(new Paragraph(porcentaje+" %"));   cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                   cell.setBackgroundColor(fondoClaro);
                   table.addCell(cell);  
                    }
                    else
                    {
                       cell=new PdfPCell(new Paragraph(""+auxValues.get(j)));;cell.setBackgroundColor(fondoOscuro);
                   table.addCell(cell);                      
                   cell=new PdfPCell(new Paragraph(""+auxCant[j]));   cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                   cell.setBackgroundColor(fondoOscuro);
                   table.addCell(cell);    
                   cell=new PdfPCell(new Paragraph(porcentaje+" %"));   cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                   cell.setBackgroundColor(fondoOscuro);
                   table.addCell(cell);
                       
                    }
                    // Flipping after each category gives light, dark, light bands, whatever the
                    // number of categories.
                    alter=!alter;
                  }
                  
                }
                
               
              // Each attribute table is followed by a spacer paragraph so consecutive tables do
              // not touch.
              documento.add(table);
              documento.add(new Paragraph("\n \n"));
               
            }
            text="\nRasemus.....";
            documento.add(new Paragraph(text));
            documento.setPageSize(PageSize.LETTER);           
            // The modal dialog appears before close(), so the message is shown while the file is
            // still being completed.
            JOptionPane.showMessageDialog(null, pathFile+" has been created", "Confirmation", 1);
            // close() flushes the remaining content to the stream; skipping it leaves the file
            // incomplete.
            documento.close();
        }
         catch (FileNotFoundException ex)
         {
            Logger.getLogger(ExportFileFormat.class.getName()).log(Level.SEVERE, null, ex);
        }
      
        }//try
        catch (DocumentException ex)
        {
            // Exceptions from add(), such as DocumentException, abandon the rest of the export and
            // are only logged; no dialog is shown on this path.
            Logger.getLogger(ExportFileFormat.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Produces the same report as createFilePDF in RTF through RtfWriter2, using Table and Cell in
     * place of PdfPTable and PdfPCell. It uses the static colors, so its title blue is titulo's
     * 60,103,157. Failures are logged the same way, without a dialog.
     */
    public static void createFileRTF(DataSet dataset,String pathFile)
    {
        Document documento = new Document();
        try
        {
            FileOutputStream ficheroPdf;
           try
           {
            Collator comparador = Collator.getInstance();
            comparador.setStrength( Collator.NO_DECOMPOSITION);
            // Same case-insensitive suffix test as the PDF exporter, here against ".rtf"; short
            // paths also throw out of substring.
            if( comparador.compare( pathFile.substring(pathFile.length()-4),".rtf") !=0)
            {
             pathFile +=".rtf";
            }    
            ficheroPdf= new FileOutputStream(pathFile);//.rtf
            // RtfWriter2 is bound before open() for the same reason as the PDF writer: content
            // added earlier would not be written.
            RtfWriter2.getInstance(documento, ficheroPdf);
            documento.open();
            String text="Dataset = "+dataset.name+"\n";            
            text+="Attributes   = "+dataset.numAtributos+"\n";
            text+="Categorical Attributes    = "+dataset.atriCategorical+"\n";
            text+="Numeric Attributes   = "+dataset.atriNumeric+"\n";            
            text+="Instances = "+dataset.numInstances+"\n";
            text+="Sum Squares of Dataset = "+dataset.sumSquareTotal+"\n>";
            text+="---------------- \n";
            text+="";
            text+="Information of columns Dataset\n \n";
          
            Paragraph auxP=new Paragraph(text);
            auxP.getFont();
              
            documento.add(auxP);
            DecimalFormat RedondearADos = new DecimalFormat("####.##");
            Table table = null;
            for( int i=dataset.ini;i<dataset.numAtributos;i++)
            {
                String claro="#D3DFEE",oscuro="#A7BFDE";                
                Vector auxValues=(Vector)dataset.valueCategorical[i];
                if( ((Boolean)dataset.columnsNumeric[i]).booleanValue())
                {                 
                  // Table(2) gives the same two-column label/value layout as the PDF version.
                  table = new Table(2);  
                  // The Cell constructors can throw BadElementException, a DocumentException,
                  // which the outer catch logs after abandoning the whole export.
                  Cell cell=new Cell();                  
                  auxP=new Paragraph("Attribute");
                  auxP.getFont().setColor(Color.WHITE);
                  
                  cell=new Cell(auxP);
                  cell.setBackgroundColor(titulo);
                  table.addCell(cell);
                  cell=new Cell(new Paragraph(""+dataset.nameColumns[i]));cell.setBackgroundColor(fondoOscuro);
                    table.addCell(cell);
                    cell=new Cell(new Paragraph("Type"));
                   cell.setBackgroundColor(fondoClaro);
                    table.addCell(cell);
                   cell=new Cell(new Paragraph(""+dataset.columnsType[i]));cell.setBackgroundColor(fondoClaro);
                    table.addCell(cell);   

                   cell=new Cell(new Paragraph("Minimun"));
                   cell.setBackgroundColor(fondoOscuro);
                    table.addCell(cell);
                    // PdfPCell.ALIGN_RIGHT is the Element constant, shared with Cell, so it
                    // right-aligns RTF cells as well.
                    cell=new Cell(new Paragraph(""+auxValues.get(0)));cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);cell.setBackgroundColor(fondoOscuro);
                    table.addCell(cell);   
                    cell=new Cell(new Paragraph("Mean"));
                   cell.setBackgroundColor(fondoClaro);
                    table.addCell(cell);
                   cell=new Cell(new Paragraph(""+auxValues.get(1)));cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);cell.setBackgroundColor(fondoClaro);
                    table.addCell(cell);    
                   cell=new Cell(new Paragraph("Maximun"));
                   cell.setBackgroundColor(fondoOscuro);
                    table.addCell(cell);
                    cell=new Cell(new Paragraph(""+auxValues.get(2)));cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);cell.setBackgroundColor(fondoOscuro);
                    table.addCell(cell);    
                   cell=new Cell(new Paragraph("Mean Devition"));
                   cell.setBackgroundColor(fondoClaro);
                    table.addCell(cell);
                   cell=new Cell(new Paragraph(""+auxValues.get(3)));cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);cell.setBackgroundColor(fondoClaro);
                    table.addCell(cell);    
                   cell=new Cell(new Paragraph("Standard Deviation"));
                   cell.setBackgroundColor(fondoOscuro);
                    table.addCell(cell);
                    cell=new Cell(new Paragraph(""+auxValues.get(4)));cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);cell.setBackgroundColor(fondoOscuro);
                    table.addCell(cell);    
                   cell=new Cell(new Paragraph("Variance"));
                   cell.setBackgroundColor(fondoClaro);  
                    table.addCell(cell);    
                   cell=new Cell(new Paragraph(""+dataset.variance[i]));
                   cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                   cell.setBackgroundColor(fondoClaro);
                    table.addCell(cell);    
                   cell=new Cell(new Paragraph("Sum of Square"));
                   cell.setBackgroundColor(fondoOscuro);
                    table.addCell(cell);
                    cell=new Cell(new Paragraph(""+dataset.sumSquare[i]));cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);cell.setBackgroundColor(fondoOscuro);
                    table.addCell(cell);     
                }
                else
                {           
                Double por=new Double(2);
                 int auxCant[] = (int[])(int[])dataset.cantCategoricos[i];
                 // Three columns with two-column spans on the name and type cells, matching the
                 // PDF categorical layout.
                 table = new Table(3);     
                 Cell cell=new Cell();                  
                  auxP=new Paragraph("Attribute");
                  auxP.getFont().setColor(Color.WHITE);
                  cell=new Cell(auxP);
                  cell.setBackgroundColor(titulo); 
                   table.addCell(cell);                
                   cell=new Cell(new Paragraph(""+dataset.nameColumns[i]));
                   cell.setBackgroundColor(fondoOscuro);
                   cell.setColspan(2);
                   table.addCell(cell);
                   cell=new Cell(new Paragraph("Type"));                   
                   cell.setBackgroundColor(fondoClaro);
                   table.addCell(cell);
                   cell=new Cell(new Paragraph("Categorical"));
                   cell.setBackgroundColor(fondoClaro);
                   cell.setColspan(2);
                   table.addCell(cell);   
                    auxP=new Paragraph("Value");
                    auxP.getFont().setColor(Color.WHITE);
                  
                   cell=new Cell(auxP);
                   // Cell.ALIGN_CENTER and PdfPCell.ALIGN_CENTER are the same Element value;
                   // either works here.
                   cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
                   cell.setBackgroundColor(titulo);
                   table.addCell(cell);
                    auxP=new Paragraph("Count");
                    auxP.getFont().setColor(Color.WHITE);
                    cell=new Cell(auxP);
                  
                   cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
                   cell.setBackgroundColor(titulo);
                    table.addCell(cell);   
                    
                    auxP=new Paragraph("Percent");
                    auxP.getFont().setColor(Color.WHITE);
                    cell=new Cell(auxP);
                   
                    cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
                    cell.setBackgroundColor(titulo);
                    table.addCell(cell); 
                   boolean alter=true;
                  
                  for(int j=0;j<auxValues.size();j++)
                  {
                    // Same percentage arithmetic as the PDF version: count divided by instances as
                    // a double, times 100, rounded to two decimals.
                    por=auxCant[j] / (double)dataset.numInstances*100;
                    String porcentaje=RedondearADos.format(por);
                    if( alter)
                    {
                     
                   cell=new Cell(new Paragraph(""+auxValues.get(j)));;cell.setBackgroundColor(fondoClaro);
                   table.addCell(cell);                      
                   cell=new Cell(new Paragraph(""+auxCant[j]));   cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                   cell.setBackgroundColor(fondoClaro);
                   table.addCell(cell);    
                   cell=new Cell(new Paragraph(porcentaje+" %"));   cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                   cell.setBackgroundColor(fondoClaro);
                   table.addCell(cell);  
                    }
                    else
                    {
                       cell=new Cell(new Paragraph(""+auxValues.get(j)));;cell.setBackgroundColor(fondoOscuro);
                   table.addCell(cell);                      
                   cell=new Cell(new Paragraph(""+auxCant[j]));   cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                   cell.setBackgroundColor(fondoOscuro);
                   table.addCell(cell);    
                   cell=new Cell(new Paragraph(porcentaje+" %"));   cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                   cell.setBackgroundColor(fondoOscuro);
                   table.addCell(cell);
                       
                    }
                    alter=!alter;
                  }
                  
                }
                
               
              // Each table is added whole, then a spacer paragraph, in the same order as the PDF
              // report.
              documento.add(table);
              documento.add(new Paragraph("\n \n"));
               
            }
            text="\nRasemus.....";
            documento.add(new Paragraph(text));
            documento.setPageSize(PageSize.LETTER);           
            JOptionPane.showMessageDialog(null, pathFile+" has been created", "Confirmation", 1);
            documento.close();
        }
         catch (FileNotFoundException ex)
         {
            Logger.getLogger(ExportFileFormat.class.getName()).log(Level.SEVERE, null, ex);
        }
      
        }//try
        catch (DocumentException ex)
        {
            Logger.getLogger(ExportFileFormat.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Wraps caller-supplied markup in an html/head/body skeleton and writes it to pathFile, adding
     * ".html" if missing. The text is inserted verbatim, so it must already be valid HTML.
     */
    public static void createFileHTML(String text ,String pathFile)
    {
        FileWriter fichero = null;
        PrintWriter pw;
        try
        {
            Collator comparador = Collator.getInstance();
            comparador.setStrength( Collator.NO_DECOMPOSITION);            
            // Compares the last five characters case-insensitively; "page.htm" becomes
            // "page.htm.html", and a path shorter than five characters throws, is caught below,
            // and no file or dialog results.
            if( comparador.compare( pathFile.substring(pathFile.length()-5),".html") !=0)
            {
             pathFile +=".html";
            }
            fichero = new FileWriter(pathFile);
            // PrintWriter over a Writer adds no buffer of its own, so closing fichero in the
            // finally block flushes everything printed; pw itself is never closed.
            pw = new PrintWriter(fichero);
            pw.println( "<html>");
            pw.println( "<head>");        
            pw.println( "</head>");
            // Margins are set as body attributes, in points, matching 36 on every side.
            pw.println( "<body leftmargin='36.0' rightmargin='36.0' topmargin='36.0' bottommargin='36.0'>");
            // The caller's text goes in unescaped; any tags it contains are written as they are.
            pw.println( text);
             pw.println( "</body>");
          
            pw.println( "</html>");
         
        }
         catch (Exception e)
         {
            // Any exception, including the substring failure and FileWriter errors, ends up here
            // and is only printed.
            e.printStackTrace();
        }
        finally
        {    
            try
            {                
             // The dialog depends only on the file having been opened; PrintWriter does not throw
             // IOException on write, so write errors do not suppress the message.
             if (null != fichero)
             {
                 fichero.close();
                 JOptionPane.showMessageDialog(null, pathFile+" has been created", "Confirmation", 1);
              }
            }
            catch (IOException ex)
            {
                Logger.getLogger(ExportFileFormat.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /**
     * Writes clustering results to RTF: a summary paragraph from the ClusteringIcon, then five
     * tables covering row distribution, representatives, deviations, square error and distances
     * between representatives. Column counts derive from the attribute range ini..numAtributos and
     * from k, so the arrays read here must match those sizes.
     */
    public static void createResultFileRTF(ClusteringIcon clusterIcon,String pathFile)
    {
        Document documento = new Document();
        try
        {
            FileOutputStream ficheroPdf;
           try
           {
            Collator comparador = Collator.getInstance();
            comparador.setStrength( Collator.NO_DECOMPOSITION);
            if( comparador.compare( pathFile.substring(pathFile.length()-4),".rtf") !=0)
            {
             pathFile +=".rtf";
            }    
            ficheroPdf= new FileOutputStream(pathFile);//.rtf
            RtfWriter2.getInstance(documento, ficheroPdf);
            documento.open();
            // The summary always describes clusterIcon.dataset, even when later tables take names
            // and columns from datasetO.
            String text="Dataset = "+clusterIcon.dataset.name+"\n";            
            text+="Attributes   = "+clusterIcon.dataset.numAtributos+"\n";
            text+="Categorical Attributes    = "+clusterIcon.dataset.atriCategorical+"\n";
            text+="Numeric Attributes   = "+clusterIcon.dataset.atriNumeric+"\n";            
            text+="Instances = "+clusterIcon.dataset.numInstances+"\n";
        text+="\n";            
            text+="Clustering Algorithms = "+clusterIcon.nameAlgorithm+"\n";
            text+="---------------- \n";
            text+="Numbers of Clusters ( K ) = "+clusterIcon.k+"\n";            
            text+="Numbers of Iterations     = "+clusterIcon.totalIterations+"\n";
            text+="Total Square Error in NA (Numeric Attributes)     = "+clusterIcon.totalDistanceNumeric+"\n";
            text+="Total Desviation Frequency in CA (Categorical Attributes)     = "+clusterIcon.totalDistanceCategorical+"\n";
            text+="Total Sum = "+clusterIcon.totalSum+"\n";
            text+="Averange Distance Euclidean  Between Representatives  = "+clusterIcon.averangeDistanceRepresentatives+"\n";
        text+="\n";  
            
            text+="---------------- \n";
            text+="";
            text+="Information of columns Dataset\n \n";
          
            Paragraph auxP=new Paragraph(text);
            auxP.getFont();
              
            documento.add(auxP);
            
            DecimalFormat RedondearADos = new DecimalFormat("####.##");
            DecimalFormat RedondearATres = new DecimalFormat("###.###");
            Table table = null;
            // Three columns: Cluster, Count, Percent; the title below spans all three to form its
            // own row.
            table = new Table(3);
            table.addCell(writeTitleRTF("Percentage Distribution of Rows",3,PdfPCell.ALIGN_CENTER));
            table.addCell(writeSubtitleRTF("Cluster",PdfPCell.ALIGN_CENTER));
            table.addCell(writeSubtitleRTF("Count",PdfPCell.ALIGN_CENTER));
            table.addCell(writeSubtitleRTF("Percent",PdfPCell.ALIGN_CENTER));
            boolean alter=true;
            // One row per cluster 0..k-1, with bands alternating from light.
            for(int i=0;i<clusterIcon.k;i++)
            {
                Color auxColor;
                if(alter) auxColor=fondoClaro;
                else auxColor=fondoOscuro;
                table.addCell(writeTextRTF("Cluster "+i,Cell.ALIGN_LEFT,auxColor));
                table.addCell(writeTextRTF(""+clusterIcon.numElementsCluster[i],Cell.ALIGN_RIGHT,auxColor));
            
                // Percent is count*100.0/numInstances: clusters of 50, 60 and 40 out of 150 print
                // "33.33%", "40%" and "26.67%".
                table.addCell(writeTextRTF(RedondearADos.format(clusterIcon.numElementsCluster[i]*100.0/clusterIcon.dataset.numInstances)+"%",Cell.ALIGN_RIGHT,auxColor));
                alter=!alter;
            } 
            
             // The unassigned row appears only when some rows fell outside every cluster, and it
             // continues the band color where the cluster rows left off.
             if(clusterIcon.outClusters>0)
            {
                Color auxColor;
                if(alter) auxColor=fondoClaro;
                else auxColor=fondoOscuro;
                table.addCell(writeTextRTF("Without Cluster",Cell.ALIGN_LEFT,auxColor));
                table.addCell(writeTextRTF(""+clusterIcon.outClusters,Cell.ALIGN_RIGHT,auxColor));            
                table.addCell(writeTextRTF(RedondearADos.format(clusterIcon.outClusters*100.0/clusterIcon.dataset.numInstances)+"%",Cell.ALIGN_RIGHT,auxColor));                
            }
            
            // The total row always shows "100.00%" as a literal; it is not computed from the rows
            // above.
            table.addCell(writeTitleRTF("Total Rows",1,Cell.ALIGN_CENTER));
            table.addCell(writeSubtitleRTF(""+clusterIcon.dataset.numInstances,Cell.ALIGN_RIGHT));
            table.addCell(writeSubtitleRTF("100.00%",Cell.ALIGN_RIGHT));
            
            documento.add(table);       
            documento.add(new Paragraph("\n"));
            
            DataSet dataset;
            // When the original flag is set, attribute names, ini and column types come from
            // datasetO; otherwise from the clustered dataset.
            if( clusterIcon.original)
                dataset=clusterIcon.datasetO;
            else dataset=clusterIcon.dataset;
            
            
            // One column per attribute plus the Cluster label; with numAtributos 5 and ini 1 that
            // is five columns. The attribute count here is read from clusterIcon.dataset while ini
            // comes from the selected dataset.
            int numCols=clusterIcon.dataset.numAtributos-dataset.ini+1;
            table = new Table(numCols);
            table.addCell(writeTitleRTF("Cluster Representatives",numCols,PdfPCell.ALIGN_CENTER));
            table.addCell(writeSubtitleRTF("Cluster",Cell.ALIGN_CENTER));
            
            
            for(int i=dataset.ini;i< dataset.numAtributos;i++)
            {
                // Names are trimmed so padded column names do not widen the header cells.
                String aux=((String)dataset.nameColumns[i]).trim();
                table.addCell(writeSubtitleRTF(aux,Cell.ALIGN_CENTER));
            }       
            alter=true;
            for(int i=0;i<clusterIcon.k;i++)
           {
               Color auxColor;
                if(alter) auxColor=fondoClaro;
                else auxColor=fondoOscuro;    
               String aux="Cluster "+i;
               table.addCell(writeTextRTF("Cluster "+i,Cell.ALIGN_LEFT,auxColor));
               
                // meansCluster is indexed by absolute attribute position j, starting at ini,
                // unlike the later tables, which subtract ini.
                for(int j=dataset.ini;j< dataset.numAtributos;j++)
                {
                    // Numeric representatives are parsed from their string form and rounded;
                    // categorical ones print as they are. A non-numeric string in a numeric column
                    // throws NumberFormatException, which is not caught here.
                    if( ((Boolean)dataset.columnsNumeric[j]).booleanValue())
                        aux=RedondearADos.format(Double.parseDouble(clusterIcon.meansCluster[i][j] .toString())).trim();
                    else  aux=clusterIcon.meansCluster[i][j] .toString();
                    table.addCell(writeTextRTF(aux,Cell.ALIGN_RIGHT,auxColor));
                }                
                alter=!alter;
            }   
           
            documento.add(table); 
            documento.add(new Paragraph("\n"));    
            //--------------------------------------------------------------
           
            numCols=dataset.numAtributos-dataset.ini+3;
            // Columns: Cluster, one per attribute, then Percent and Means Deviations, giving
            // attributes plus three.
            table = new Table(numCols);
            table.addCell(writeTitleRTF("Deviations in Cluster",numCols,PdfPCell.ALIGN_CENTER));
            table.addCell(writeSubtitleRTF("Cluster",Cell.ALIGN_CENTER));
            
            
            for(int i=dataset.ini;i< dataset.numAtributos;i++)
            {
                String aux=((String)dataset.nameColumns[i]).trim();
                table.addCell(writeSubtitleRTF(aux,Cell.ALIGN_CENTER));
            }
            table.addCell(writeSubtitleRTF("Percent",Cell.ALIGN_CENTER));
            table.addCell(writeSubtitleRTF("Means Deviations",Cell.ALIGN_CENTER));
            alter=true;
            for(int i=0;i<clusterIcon.k;i++)
           {
               
               String aux="Cluster "+i;
               Color auxColor;
                if(alter) auxColor=fondoClaro;
                else auxColor=fondoOscuro;
               table.addCell(writeTextRTF(aux,Cell.ALIGN_LEFT,auxColor));
                int j;
                // valuesAttributesCluster[i] is indexed from 0 (j-ini) and needs two extra entries
                // past the attributes for the trailing cells.
                for(j=dataset.ini;j< dataset.numAtributos;j++)
                {
                    aux=RedondearADos.format(Double .parseDouble(clusterIcon.valuesAttributesCluster[i][j-dataset.ini] .toString())).trim();
                       table.addCell(writeTextRTF(aux,Cell.ALIGN_RIGHT,auxColor));
                }
                //------
                    aux=RedondearADos.format(Double .parseDouble(clusterIcon.valuesAttributesCluster[i][j-dataset.ini] .toString())).trim();
                 // After the loop, j equals dataset.numAtributos. The Percent and Means Deviations
                 // cells therefore read valuesAttributesCluster[i] at numAtributos-ini and
                 // numAtributos-ini+1, after the attribute cells at 0..numAtributos-ini-1.
                 table.addCell(writeTextRTF(aux,Cell.ALIGN_RIGHT,auxColor));
               
                    aux=RedondearADos.format(Double .parseDouble(clusterIcon.valuesAttributesCluster[i][j+1-dataset.ini] .toString())).trim();
                 table.addCell(writeTextRTF(aux,Cell.ALIGN_RIGHT,auxColor));
                 
                alter=!alter;
           }
                documento.add(table); 
            documento.add(new Paragraph("\n"));
            
            // Columns: Cluster, one per attribute, then Sum Numerics, Sum Categorical and Total
            // Sum, giving attributes plus four.
            numCols=dataset.numAtributos-dataset.ini+4;
            table = new Table(numCols);
            table.addCell(writeTitleRTF("Square Error in Cluster",numCols,PdfPCell.ALIGN_CENTER));
            table.addCell(writeSubtitleRTF("Cluster",Cell.ALIGN_CENTER));
            
            for(int i=dataset.ini;i< dataset.numAtributos;i++)
            {
                String aux=((String)dataset.nameColumns[i]).trim();
                table.addCell(writeSubtitleRTF(aux,Cell.ALIGN_CENTER));
            }
            table.addCell(writeSubtitleRTF("Sum Numerics",Cell.ALIGN_CENTER));
            table.addCell(writeSubtitleRTF("Sum Categorical",Cell.ALIGN_CENTER));            
            table.addCell(writeSubtitleRTF("Total Sum",Cell.ALIGN_CENTER));
            alter=true;
            for(int i=0;i<clusterIcon.k;i++)
           {
               
               String aux="Cluster "+i;
               Color auxColor;
                if(alter) auxColor=fondoClaro;
                else auxColor=fondoOscuro;
               table.addCell(writeTextRTF(aux,Cell.ALIGN_LEFT,auxColor));
                int j;
                // distanceMeans[i] is indexed from 0 and must hold attributes plus three values;
                // after this loop j equals the attribute count, so j, j+1 and j+2 address the
                // three sums.
                for(j=0;j<dataset.numAtributos-dataset.ini;j++)
                {
                    aux=RedondearADos.format(Double .parseDouble(clusterIcon.distanceMeans[i][j] .toString())).trim();;
                    table.addCell(writeTextRTF(aux,Cell.ALIGN_RIGHT,auxColor));
                }   
                aux=RedondearADos.format(Double .parseDouble(clusterIcon.distanceMeans[i][j] .toString())).trim();;
                        table.addCell(writeTextRTF(aux,Cell.ALIGN_RIGHT,auxColor));
                aux=RedondearADos.format( Double .parseDouble(clusterIcon.distanceMeans[i][j+1].toString())).trim();;
                        table.addCell(writeTextRTF(aux,Cell.ALIGN_RIGHT,auxColor));
                aux=RedondearADos.format(Double .parseDouble(clusterIcon.distanceMeans[i][j+2] .toString())).trim();;
                        table.addCell(writeTextRTF(aux,Cell.ALIGN_RIGHT,auxColor));
                alter=!alter;
           }//(Sumatoria)
                // A final Total row in title style; one label plus attributes plus three sums
                // fills the attributes-plus-four columns exactly.
                table.addCell(writeTitleRTF("Total",1,Cell.ALIGN_LEFT));
                 int j;
                for(j=0;j<dataset.numAtributos-dataset.ini;j++)
                {
                    String aux="";
                    // distanceMeansAttributes is formatted directly rather than parsed from text,
                    // with the same index layout as distanceMeans[i].
                    aux=RedondearADos.format(clusterIcon.distanceMeansAttributes[j]);
                    table.addCell(writeTitleRTF(aux,1,Cell.ALIGN_RIGHT));
                }    
                 String aux="";
                 aux=RedondearADos.format(clusterIcon.distanceMeansAttributes[j]);
                    table.addCell(writeTitleRTF(aux,1,Cell.ALIGN_RIGHT));
                aux=RedondearADos.format( clusterIcon.distanceMeansAttributes[j+1]);
                 table.addCell(writeTitleRTF(aux,1,Cell.ALIGN_RIGHT));
                  aux=RedondearADos.format(clusterIcon.distanceMeansAttributes[j+2]);
                 table.addCell(writeTitleRTF(aux,1,Cell.ALIGN_RIGHT));
            documento.add(table); 
            documento.add(new Paragraph("\n"));
            
            //-------------------------------------------------
            numCols=clusterIcon.k+1;
            // A k-by-k matrix plus a label column and header row; the "--" cell fills the corner
            // above the row labels.
            table = new Table(numCols);
            table.addCell(writeTitleRTF("Distance Euclidean  Between Representatives",numCols,PdfPCell.ALIGN_CENTER));
            table.addCell(writeSubtitleRTF("--",Cell.ALIGN_CENTER));
            
            for(int i=0;i<clusterIcon.k;i++)
            {
                // aux and j reuse the variables declared for the Total row above, which stay in
                // scope for the rest of the method.
                aux="Cluster "+i;
                table.addCell(writeSubtitleRTF(aux,Cell.ALIGN_CENTER));
            }
            alter=true;
            for(int i=0;i<clusterIcon.k;i++)
            {
                aux="Cluster "+i;
                 Color auxColor;
                if(alter) auxColor=fondoClaro;
                else auxColor=fondoOscuro;
                table.addCell(writeTextRTF(aux,Cell.ALIGN_LEFT,auxColor));
                // The toggle happens before the inner loop, but auxColor was already chosen, so
                // every cell in this row keeps the row's band.
                alter=!alter;
                for(j=0;j<clusterIcon.k;j++)
                {
                    // Null entries print a single space, so unfilled pairs in the matrix show as
                    // blank cells.
                    if(clusterIcon.distanceRepresentatives[i][j]!=null) aux=RedondearADos.format(Double .parseDouble(clusterIcon.distanceRepresentatives[i][j] .toString())).trim();               
                    else  aux=" ";                    
                    table.addCell(writeTextRTF(aux,Cell.ALIGN_RIGHT,auxColor));                    
                }               
            }
            
            documento.add(table);
            //-----------------------------------------------------
            documento.add(new Paragraph("\n"));
            
            text="\nRasemus.....";
            documento.add(new Paragraph(text));
            // The dialog is shown before close(), the same order as in the other exporters.
            documento.setPageSize(PageSize.LETTER);           
            JOptionPane.showMessageDialog(null, pathFile+" has been created", "Confirmation", 1);
            documento.close();
        }
         catch (FileNotFoundException ex)
         {
            Logger.getLogger(ExportFileFormat.class.getName()).log(Level.SEVERE, null, ex);
        }
      
        }//try
        catch (DocumentException ex)
        {
            Logger.getLogger(ExportFileFormat.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
      /**
       * PDF counterpart of createResultFileRTF, with the same summary and the same five tables
       * built from PdfPTable and the write*PDF helpers. The helpers here do not throw, so only
       * opening the file or adding to the document can fail, and both are logged.
       */
      public static void createResultFilePDF(ClusteringIcon clusterIcon,String pathFile)
    {
        Document documento = new Document();
        try
        {
            FileOutputStream ficheroPdf;
           try
           {
            Collator comparador = Collator.getInstance();
            comparador.setStrength( Collator.NO_DECOMPOSITION);
            if( comparador.compare( pathFile.substring(pathFile.length()-4),".pdf") !=0)
            {
             pathFile +=".pdf";
            }    
            ficheroPdf= new FileOutputStream(pathFile);//.pdf
            PdfWriter.getInstance(documento, ficheroPdf);
            documento.open();
            String text="Dataset = "+clusterIcon.dataset.name+"\n";            
            text+="Attributes   = "+clusterIcon.dataset.numAtributos+"\n";
            text+="Categorical Attributes    = "+clusterIcon.dataset.atriCategorical+"\n";
            text+="Numeric Attributes   = "+clusterIcon.dataset.atriNumeric+"\n";            
            text+="Instances = "+clusterIcon.dataset.numInstances+"\n";
        text+="\n";            
            text+="Clustering Algorithms = "+clusterIcon.nameAlgorithm+"\n";
            text+="---------------- \n";
            text+="Numbers of Clusters ( K ) = "+clusterIcon.k+"\n";            
            text+="Numbers of Iterations     = "+clusterIcon.totalIterations+"\n";
            text+="Total Square Error in NA (Numeric Attributes)     = "+clusterIcon.totalDistanceNumeric+"\n";
            text+="Total Desviation Frequency in CA (Categorical Attributes)     = "+clusterIcon.totalDistanceCategorical+"\n";
            text+="Total Sum = "+clusterIcon.totalSum+"\n";
            text+="Averange Distance Euclidean  Between Representatives  = "+clusterIcon.averangeDistanceRepresentatives+"\n";
        text+="\n";      
            text+="---------------- \n";
            text+="";
            text+="Information of columns Dataset\n \n";
          
            Paragraph auxP=new Paragraph(text);
            auxP.getFont();
              
            documento.add(auxP);            
            DecimalFormat RedondearADos = new DecimalFormat("####.##");
            DecimalFormat RedondearATres = new DecimalFormat("###.###");
            PdfPTable table = null;
            // PdfPTable takes its column count in the constructor and places cells row by row, so
            // each row must supply exactly that many cells or span to fill it.
            table = new PdfPTable(3);
            table.addCell(writeTitlePDF("Percentage Distribution of Rows",3,PdfPCell.ALIGN_CENTER));
            table.addCell(writeSubtitlePDF("Cluster",PdfPCell.ALIGN_CENTER));
            table.addCell(writeSubtitlePDF("Count",PdfPCell.ALIGN_CENTER));
            table.addCell(writeSubtitlePDF("Percent",PdfPCell.ALIGN_CENTER));
            boolean alter=true;
            for(int i=0;i<clusterIcon.k;i++)
            {
                Color auxColor;
                if(alter) auxColor=fondoClaro;
                else auxColor=fondoOscuro;
                table.addCell(writeTextPDF("Cluster "+i,PdfPCell.ALIGN_LEFT,auxColor));
                table.addCell(writeTextPDF(""+clusterIcon.numElementsCluster[i],PdfPCell.ALIGN_RIGHT,auxColor));
            
                // Same percent rule as the RTF table: 50 of 150 prints "33.33%".
                table.addCell(writeTextPDF(RedondearADos.format(clusterIcon.numElementsCluster[i]*100.0/clusterIcon.dataset.numInstances)+"%",PdfPCell.ALIGN_RIGHT,auxColor));
                alter=!alter;
            } 
            
             // Continues the banding after the last cluster row, as in the RTF version.
             if(clusterIcon.outClusters>0)
            {
                Color auxColor;
                if(alter) auxColor=fondoClaro;
                else auxColor=fondoOscuro;
                table.addCell(writeTextPDF("Without Cluster",PdfPCell.ALIGN_LEFT,auxColor));
                table.addCell(writeTextPDF(""+clusterIcon.outClusters,PdfPCell.ALIGN_RIGHT,auxColor));            
                table.addCell(writeTextPDF(RedondearADos.format(clusterIcon.outClusters*100.0/clusterIcon.dataset.numInstances)+"%",PdfPCell.ALIGN_RIGHT,auxColor));                
            }
            
            table.addCell(writeTitlePDF("Total Rows",1,PdfPCell.ALIGN_CENTER));
             table.addCell(writeSubtitlePDF(""+clusterIcon.dataset.numInstances,PdfPCell.ALIGN_RIGHT));
             table.addCell(writeSubtitlePDF("100.00%",PdfPCell.ALIGN_RIGHT));
            
            documento.add(table);
            documento.add(new Paragraph("\n"));
            DataSet dataset;
            if( clusterIcon.original)
                dataset=clusterIcon.datasetO;
            else dataset=clusterIcon.dataset;       
            
            // Same width as the RTF representatives table: one label column plus one per attribute
            // in the range.
            int numCols=clusterIcon.dataset.numAtributos-dataset.ini+1;
            table = new PdfPTable(numCols);
            table.addCell(writeTitlePDF("Cluster Representatives",numCols,PdfPCell.ALIGN_CENTER));
            table.addCell(writeSubtitlePDF("Cluster",PdfPCell.ALIGN_CENTER));
            
            
            for(int i=dataset.ini;i< dataset.numAtributos;i++)
            {
                String aux=((String)dataset.nameColumns[i]).trim();
                table.addCell(writeSubtitlePDF(aux,PdfPCell.ALIGN_CENTER));
            }       
            alter=true;
            for(int i=0;i<clusterIcon.k;i++)
           {
                 Color auxColor;
                if(alter) auxColor=fondoClaro;
                else auxColor=fondoOscuro;               
               String aux="Cluster "+i;
               table.addCell(writeTextPDF("Cluster "+i,PdfPCell.ALIGN_LEFT,auxColor));               
                for(int j=dataset.ini;j< dataset.numAtributos;j++)
                {
                    // Numeric columns are parsed and rounded; other columns print the stored value
                    // as it is.
                    if( ((Boolean)dataset.columnsNumeric[j]).booleanValue())
                        aux=RedondearADos.format(Double.parseDouble(clusterIcon.meansCluster[i][j] .toString())).trim();
                    else  aux=clusterIcon.meansCluster[i][j] .toString();
                    table.addCell(writeTextPDF(aux,PdfPCell.ALIGN_RIGHT,auxColor));
                }                
                alter=!alter;
            }   
           
            documento.add(table); 
            documento.add(new Paragraph("\n"));    
            //--------------------------------------------------------------
           
            numCols=dataset.numAtributos-dataset.ini+3;
            // Attributes plus Percent and Means Deviations plus the Cluster label, as in the RTF
            // version.
            table = new PdfPTable(numCols);
            table.addCell(writeTitlePDF("Deviations in Cluster",numCols,PdfPCell.ALIGN_CENTER));
            table.addCell(writeSubtitlePDF("Cluster",PdfPCell.ALIGN_CENTER));
            
            
            for(int i=dataset.ini;i< dataset.numAtributos;i++)
            {
                String aux=((String)dataset.nameColumns[i]).trim();
                table.addCell(writeSubtitlePDF(aux,PdfPCell.ALIGN_CENTER));
            }
            table.addCell(writeSubtitlePDF("Percent",PdfPCell.ALIGN_CENTER));
            table.addCell(writeSubtitlePDF("Means Deviations",PdfPCell.ALIGN_CENTER));
            alter=true;
            for(int i=0;i<clusterIcon.k;i++)
           {
               
               String aux="Cluster "+i;
               Color auxColor;
                if(alter) auxColor=fondoClaro;
                else auxColor=fondoOscuro;
               table.addCell(writeTextPDF(aux,PdfPCell.ALIGN_LEFT,auxColor));
                int j;
                // Reads valuesAttributesCluster from offset 0 relative to ini, one cell per
                // attribute.
                for(j=dataset.ini;j< dataset.numAtributos;j++)
                {
                    aux=RedondearADos.format(Double .parseDouble(clusterIcon.valuesAttributesCluster[i][j-dataset.ini] .toString())).trim();
                       table.addCell(writeTextPDF(aux,PdfPCell.ALIGN_RIGHT,auxColor));
                }
                //------
                    aux=RedondearADos.format(Double .parseDouble(clusterIcon.valuesAttributesCluster[i][j-dataset.ini] .toString())).trim();
                 // After the loop, j equals dataset.numAtributos. The Percent and Means Deviations
                 // cells therefore read valuesAttributesCluster[i] at numAtributos-ini and
                 // numAtributos-ini+1, after the attribute cells at 0..numAtributos-ini-1.
                 table.addCell(writeTextPDF(aux,PdfPCell.ALIGN_RIGHT,auxColor));
               
                    aux=RedondearADos.format(Double .parseDouble(clusterIcon.valuesAttributesCluster[i][j+1-dataset.ini] .toString())).trim();
                 table.addCell(writeTextPDF(aux,PdfPCell.ALIGN_RIGHT,auxColor));
                 
                alter=!alter;
           }
             
            
            documento.add(table); 
            documento.add(new Paragraph("\n"));
            
            numCols=dataset.numAtributos-dataset.ini+4;
            // Attributes plus three sums plus the Cluster label, matching the Total row built
            // after the loop.
            table = new PdfPTable(numCols);
            table.addCell(writeTitlePDF("Square Error in Cluster",numCols,PdfPCell.ALIGN_CENTER));
            table.addCell(writeSubtitlePDF("Cluster",PdfPCell.ALIGN_CENTER));
            for(int i=dataset.ini;i< dataset.numAtributos;i++)
            {
                String aux=((String)dataset.nameColumns[i]).trim();
                table.addCell(writeSubtitlePDF(aux,PdfPCell.ALIGN_CENTER));
            }
            table.addCell(writeSubtitlePDF("Sum Numerics",PdfPCell.ALIGN_CENTER));
            table.addCell(writeSubtitlePDF("Sum Categorical",PdfPCell.ALIGN_CENTER));            
            table.addCell(writeSubtitlePDF("Total Sum",PdfPCell.ALIGN_CENTER));
            alter=true;
            for(int i=0;i<clusterIcon.k;i++)
           {
               
               String aux="Cluster "+i;
               Color auxColor;
               if(alter) auxColor=fondoClaro;
                else auxColor=fondoOscuro;
               table.addCell(writeTextPDF(aux,PdfPCell.ALIGN_LEFT,auxColor));

                int j;
                // After the loop j equals the attribute count, so the three sums are read at j,
                // j+1 and j+2.
                for(j=0;j<dataset.numAtributos-dataset.ini;j++)
                {
                    aux=aux=RedondearADos.format(Double .parseDouble(clusterIcon.distanceMeans[i][j] .toString())).trim();;
                    table.addCell(writeTextPDF(aux,PdfPCell.ALIGN_RIGHT,auxColor));
                }   
                aux=RedondearADos.format(Double .parseDouble(clusterIcon.distanceMeans[i][j] .toString())).trim();;
                        table.addCell(writeTextPDF(aux,PdfPCell.ALIGN_RIGHT,auxColor));
                aux=RedondearADos.format( Double .parseDouble(clusterIcon.distanceMeans[i][j+1].toString())).trim();;
                        table.addCell(writeTextPDF(aux,PdfPCell.ALIGN_RIGHT,auxColor));
                aux=RedondearADos.format(Double .parseDouble(clusterIcon.distanceMeans[i][j+2] .toString())).trim();;
                        table.addCell(writeTextPDF(aux,PdfPCell.ALIGN_RIGHT,auxColor));

                alter=!alter;
           }//(Sumatoria)
                // The Total row reuses title styling so it stands apart from the banded cluster
                // rows.
                table.addCell(writeTitlePDF("Total",1,PdfPCell.ALIGN_LEFT));
                 int j;                 
                for(j=0;j<dataset.numAtributos-dataset.ini;j++)
                {
                    String aux="";
                    aux=RedondearADos.format(clusterIcon.distanceMeansAttributes[j]);
                    table.addCell(writeTitlePDF(aux,1,PdfPCell.ALIGN_RIGHT));
                }    
                 String aux="";
                 aux=RedondearADos.format(clusterIcon.distanceMeansAttributes[j]);
                    table.addCell(writeTitlePDF(aux,1,PdfPCell.ALIGN_RIGHT));
                aux=RedondearADos.format( clusterIcon.distanceMeansAttributes[j+1]);
                 table.addCell(writeTitlePDF(aux,1,PdfPCell.ALIGN_RIGHT));
                  aux=RedondearADos.format(clusterIcon.distanceMeansAttributes[j+2]);
                 table.addCell(writeTitlePDF(aux,1,PdfPCell.ALIGN_RIGHT));
            documento.add(table); 
            documento.add(new Paragraph("\n"));
            
            //-------------------------------------------------
            numCols=clusterIcon.k+1;
            // Distance matrix sized k+1 for the row labels; row i, column j reads
            // distanceRepresentatives[i][j].
            table = new PdfPTable(numCols);
            table.addCell(writeTitlePDF("Distance Euclidean  Between Representatives",numCols,PdfPCell.ALIGN_CENTER));
            table.addCell(writeSubtitlePDF("--",PdfPCell.ALIGN_CENTER));
            
            for(int i=0;i<clusterIcon.k;i++)
            {
                aux="Cluster "+i;
                table.addCell(writeSubtitlePDF(aux,PdfPCell.ALIGN_CENTER));
            }
            alter=true;
            for(int i=0;i<clusterIcon.k;i++)
            {
                aux="Cluster "+i;
                 Color auxColor;
                if(alter) auxColor=fondoClaro;
                else auxColor=fondoOscuro;                
                table.addCell(writeTextPDF(aux,PdfPCell.ALIGN_LEFT,auxColor));
                alter=!alter;
                for(j=0;j<clusterIcon.k;j++)
                {
                    // Null pairs become a blank cell instead of a formatted number.
                    if(clusterIcon.distanceRepresentatives[i][j]!=null)
                    aux=RedondearADos.format(Double .parseDouble(clusterIcon.distanceRepresentatives[i][j] .toString())).trim();               
                    else  aux=" ";                    
                    table.addCell(writeTextPDF(aux,PdfPCell.ALIGN_RIGHT,auxColor));                    
                }               
            }
            
            documento.add(table);
       
            documento.add(new Paragraph("\n"));
            
            text="\nRasemus.....";
            documento.add(new Paragraph(text));
            documento.setPageSize(PageSize.LETTER); 
            // Confirmation shows before close(), as in the other exporters.
            JOptionPane.showMessageDialog(null, pathFile+" has been created", "Confirmation", 1);
            documento.close();
        }
         catch (FileNotFoundException ex)
         {
            Logger.getLogger(ExportFileFormat.class.getName()).log(Level.SEVERE, null, ex);
        }
      
        }//try
        catch (DocumentException ex)
        {
            Logger.getLogger(ExportFileFormat.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
     
    /**
     * Same skeleton writer as createFileHTML: it appends ".html" when missing, wraps the caller's
     * markup unchanged, and confirms only when the file was opened.
     */
    public static void createResultFileHTML(String text ,String pathFile)
    { 
        FileWriter fichero = null;
        PrintWriter pw;
        try
        { 
            Collator comparador = Collator.getInstance();
            comparador.setStrength( Collator.NO_DECOMPOSITION);            
            // Case-insensitive comparison of the last five characters; paths shorter than that
            // throw into the catch below, so no file is written.
            if( comparador.compare( pathFile.substring(pathFile.length()-5),".html") !=0)
            {
             pathFile +=".html";
            }    
            fichero = new FileWriter(pathFile);
            pw = new PrintWriter(fichero);
            
            pw.println( "<html>");
            pw.println( "<head>");
        
            pw.println( "</head>");
            pw.println( "<body leftmargin='36.0' rightmargin='36.0' topmargin='36.0' bottommargin='36.0'>");
            // Inserted verbatim; the caller is responsible for the markup.
            pw.println( text);
             pw.println( "</body>");
          
            pw.println( "</html>");
         
        }
         catch (Exception e)
         {
            e.printStackTrace();
        }
        finally
        {    
            try
            {                
             // Closing fichero flushes what pw printed, since pw adds no buffer of its own.
             if (null != fichero)
             {
                 fichero.close();
                 JOptionPane.showMessageDialog(null, pathFile+" has been created", "Confirmation", 1);                
              }
            }
            catch (IOException ex)
            {
                Logger.getLogger(ExportFileFormat.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /**
     * Title cell for RTF tables: white text on titulo, spanning numCell columns so one cell can
     * head a table of any width.
     */
    private static Cell writeTitleRTF(String title,int numCell,int align)
    {
          Cell cell=null;
          Paragraph auxP=new Paragraph(title);
          auxP.getFont().setColor(Color.WHITE);
          // For Cell, the alignment is set on the paragraph rather than on the cell.
          auxP.setAlignment(align);
          try
          {
            cell=new Cell(auxP);            
            cell.setBackgroundColor(titulo);  
            cell.setColspan(numCell);
          }
         catch (BadElementException ex)
         {
            // If Cell construction fails, the method logs and returns null, and the caller adds
            // that null to the table.
            Logger.getLogger(ExportFileFormat.class.getName()).log(Level.SEVERE, null, ex);
          }
          return cell;   
    } 
    /**
     * Subtitle cell for RTF header rows: white text on the lighter subtitulo blue, one column
     * wide.
     */
    private static Cell writeSubtitleRTF(String title,int align)
    {
          Cell cell=null;
          Paragraph auxP=new Paragraph(title);
          auxP.getFont().setColor(Color.WHITE); 
          auxP.setAlignment(align);
          try
          {
            cell=new Cell(auxP);   
            cell.setBackgroundColor(subtitulo);             
          }
         catch (BadElementException ex)
         {
            Logger.getLogger(ExportFileFormat.class.getName()).log(Level.SEVERE, null, ex);
          }
          return cell;   
    }
    /**
     * Body cell for RTF data rows; callers pass fondoClaro or fondoOscuro to band rows, and the
     * text keeps the default font color.
     */
    private static Cell writeTextRTF(String text,int align,Color color)
    {
          Cell cell=null;
          Paragraph auxP=new Paragraph(text);            
          auxP.setAlignment(align);
          try
          {
            cell=new Cell(auxP);
            cell.setBackgroundColor(color);   
          }
         catch (BadElementException ex)
         {
            Logger.getLogger(ExportFileFormat.class.getName()).log(Level.SEVERE, null, ex);
          }
          return cell;   
    }   
    
     /**
      * Title cell for PDF tables, equivalent to writeTitleRTF; PdfPCell construction does not
      * throw, so it never returns null.
      */
     private static PdfPCell writeTitlePDF(String title,int numCell,int align)
    {
          PdfPCell cell=null;
          Paragraph auxP=new Paragraph(title);
          auxP.getFont().setColor(Color.WHITE);   
          cell=new PdfPCell(auxP);
          // PdfPCell built from a phrase takes its horizontal alignment from the cell, so it is
          // set here rather than on the paragraph.
          cell.setHorizontalAlignment(align);
          cell.setBackgroundColor(titulo);
          cell.setColspan(numCell);
          return cell;   
    } 
   /**
    * Subtitle cell for PDF header rows, white on subtitulo, one column wide.
    */
   private static PdfPCell writeSubtitlePDF(String title,int align)
    {
          PdfPCell cell=null;
          Paragraph auxP=new Paragraph(title);
          auxP.getFont().setColor(Color.WHITE);   
          cell=new PdfPCell(auxP);
          cell.setHorizontalAlignment(align);
          cell.setBackgroundColor(subtitulo);
          return cell;   
    }
   /**
    * Banded body cell for PDF tables; the color argument alternates per row in the callers.
    */
   private static PdfPCell writeTextPDF(String text,int align,Color color)
    {
          PdfPCell cell=null;
          Paragraph auxP=new Paragraph(text);                    
          cell=new PdfPCell(auxP);
          cell.setHorizontalAlignment(align);
          cell.setBackgroundColor(color);               
          return cell;   
    }
}
