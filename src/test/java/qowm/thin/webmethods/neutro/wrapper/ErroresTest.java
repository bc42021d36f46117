package qowm.thin.webmethods.neutro.wrapper;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.Properties;

import org.junit.Test;

import qowm.thin.webmethods.neutro.beans.QOWMCxSuspensionPeriod;

public class ErroresTest extends WrapperTestBase {

  @Test
  public void iniciarSinTokenUsuarioOConfiguracion() throws Exception {
    for (int falta = 0; falta < 3; falta++) {
      QOWMWebMethodsStandaloneWrapperFactory factoria = new QOWMWebMethodsStandaloneWrapperFactory();
      QOWMWebMethodsWrapperIF w = factoria.getInstancia();
      if (falta != 0) w.setTokenSesion("ERRORES_1");
      if (falta != 1) w.setUsuario("erroresTestIniciar");
      if (falta != 2) w.setConfiguracionAPI(configuracion());
      comprobar(assertThrows(QOWMWebMethodsWrapperException.class, w::iniciar), "-1", false);
      factoria.devolver(w);
    }
  }

  @Test
  public void excepcionesDelMotor() throws Exception {
    QOWMWebMethodsWrapperIF w = iniciar("erroresTestMotor");
    QOWMWebMethodsWrapperException e = assertThrows(QOWMWebMethodsWrapperException.class,
        () -> w.arrancarInstProceso("ErroresTestNoExiste", "i", true, null));
    comprobar(e, "BPM-003", false);
    assertEquals("Unknown process model ErroresTestNoExiste", e.getDescripcion());
    Properties mala = configuracion();
    mala.setProperty("bpm.modelo.MAL", "Mal");
    QOWMWebMethodsWrapperIF t = iniciar("erroresTestTecnico", mala);
    e = assertThrows(QOWMWebMethodsWrapperException.class, () -> t.arrancarInstProceso("M1", "i", true, null));
    comprobar(e, "BPM-101", true);
    String id = w.arrancarInstProceso("M1", "i", true, null);
    w.liberar();
    // postdateProcess calls the released engine unguarded: NullPointerException inside the try
    e = assertThrows(QOWMWebMethodsWrapperException.class, () -> w.postdateProcess(id, new QOWMCxSuspensionPeriod(new Date())));
    comprobar(e, "-1", false);
  }

  @Test
  public void excepcionesDelDirectorio() throws Exception {
    QOWMWebMethodsWrapperIF w = iniciar("erroresTestDirectorio");
    QOWMWebMethodsWrapperException e = assertThrows(QOWMWebMethodsWrapperException.class,
        () -> w.consultarPropiedadesUsuario("erroresTestNadie", true, true, true));
    comprobar(e, "DIR-02", false);
    assertEquals("El usuario 'erroresTestNadie' no existe", e.getDescripcion());
    Properties mala = configuracion();
    mala.setProperty("directorio.usuario.erroresTestRoto", "Solo");
    QOWMWebMethodsWrapperIF t = iniciar("erroresTestDirectorioMal", mala);
    e = assertThrows(QOWMWebMethodsWrapperException.class, () -> t.consultarPropiedadesUsuario("ana", false, false, false));
    comprobar(e, "DIR-91", true);
  }

  private static void comprobar(QOWMWebMethodsWrapperException e, String codigo, boolean tecnica) {
    assertEquals(codigo, e.getCodigo());
    assertEquals(tecnica, e.isTecnica());
  }
}
