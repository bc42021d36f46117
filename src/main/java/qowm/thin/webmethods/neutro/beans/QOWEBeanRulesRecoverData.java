/*
 * Holds one rule row: two ints, codSeqpers and qplDiaspers, and three strings, all filled by the
 * only constructor and changeable afterwards through the setters.
 */
package qowm.thin.webmethods.neutro.beans;

public class QOWEBeanRulesRecoverData{
    
  /**
   * The fields have package access, so other classes in this package can read or write them
   * without the accessors.
   */
  int codSeqpers;
  String desNomnegpr;
  String desNomaplic;
  String desVcampo;
  int    qplDiaspers;
    
  public int getCodSeqpers() {
    return codSeqpers;
  }

  public void setCodSeqpers(int codSeqpers) {
    this.codSeqpers = codSeqpers;
  }

  public String getDesNomaplic() {
    return desNomaplic;
  }

  public void setDesNomaplic(String desNomaplic) {
    this.desNomaplic = desNomaplic;
  }

  public String getDesNomnegpr() {
    return desNomnegpr;
  }

  public void setDesNomnegpr(String desNomnegpr) {
    this.desNomnegpr = desNomnegpr;
  }

  public String getDesVcampo() {
    return desVcampo;
  }

  public void setDesVcampo(String desVcampo) {
    this.desVcampo = desVcampo;
  }

  public int getQplDiaspers() {
    return qplDiaspers;
  }

  public void setQplDiaspers(int qplDiaspers) {
    this.qplDiaspers = qplDiaspers;
  }

  /**
   * There is no no-argument constructor, so an instance can only be built with all five values;
   * null strings are stored as given.
   */
  public QOWEBeanRulesRecoverData(int codSeqpersi,String desNomnegpri,String desNomaplici, String desVcampoi,int qplDiaspersi) {
    super();  
    this.codSeqpers = codSeqpersi;
    this.desNomnegpr = desNomnegpri;
    this.desNomaplic = desNomaplici;
    this.desVcampo = desVcampoi; 
    this.qplDiaspers = qplDiaspersi;
  }
} // Fin clase QOWEBeanRulesRecoverData
