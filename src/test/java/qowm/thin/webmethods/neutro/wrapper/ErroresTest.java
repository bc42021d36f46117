/*
 * Checks how the wrapper reports failures. Each case runs a call through falla with the expected
 * code and technical flag. The cases cover start-up without required settings, engine errors for
 * unknown and malformed models, a call on a released wrapper, and directory errors.
 */
package qowm.thin.webmethods.neutro.wrapper;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.Properties;

import org.junit.Test;

import qowm.thin.webmethods.neutro.beans.QOWMCxSuspensionPeriod;

public class ErroresTest extends WrapperTestBase {

  @Test
  public void iniciarSinTokenUsuarioOConfiguracion() throws Exception {
    // Each pass leaves out one setting (the token on 0, the user on 1, the configuration on 2),
    // and iniciar must then fail with the non-technical code -1.
    for (int falta = 0; falta < 3; falta++) {
      QOWMWebMethodsStandaloneWrapperFactory factoria = new QOWMWebMethodsStandaloneWrapperFactory();
      QOWMWebMethodsWrapperIF w = factoria.getInstancia();
      if (falta != 0) w.setTokenSesion("ERRORES_1");
      if (falta != 1) w.setUsuario("erroresTestIniciar");
      if (falta != 2) w.setConfiguracionAPI(configuracion());
      falla("-1", false, w::iniciar);
      factoria.devolver(w);
    }
  }

  @Test
  public void excepcionesDelMotor() throws Exception {
    QOWMWebMethodsWrapperIF w = iniciar("erroresTestMotor");
    QOWMWebMethodsWrapperException e = falla("BPM-003", false, () -> w.arrancarInstProceso("ErroresTestNoExiste", "i", true, null));
    assertEquals("Unknown process model ErroresTestNoExiste", e.getDescripcion());
    Properties mala = configuracion();
    // A model entry with a single field makes the engine fail technically even for the valid M1.
    // Meanwhile w, started with the normal configuration, still starts M1 below.
    mala.setProperty("bpm.modelo.MAL", "Mal");
    QOWMWebMethodsWrapperIF t = iniciar("erroresTestTecnico", mala);
    falla("BPM-101", true, () -> t.arrancarInstProceso("M1", "i", true, null));
    String id = w.arrancarInstProceso("M1", "i", true, null);
    w.liberar();
    // postdateProcess calls the released engine unguarded: NullPointerException inside the try
    falla("-1", false, () -> w.postdateProcess(id, new QOWMCxSuspensionPeriod(new Date())));
  }

  @Test
  public void excepcionesDelDirectorio() throws Exception {
    QOWMWebMethodsWrapperIF w = iniciar("erroresTestDirectorio");
    QOWMWebMethodsWrapperException e = falla("DIR-02", false, () -> w.consultarPropiedadesUsuario("erroresTestNadie", true, true, true));
    assertEquals("El usuario 'erroresTestNadie' no existe", e.getDescripcion());
    Properties mala = configuracion();
    // A directory entry with one field breaks lookups of every user, even an existing one, with
    // the technical code DIR-91.
    mala.setProperty("directorio.usuario.erroresTestRoto", "Solo");
    QOWMWebMethodsWrapperIF t = iniciar("erroresTestDirectorioMal", mala);
    falla("DIR-91", true, () -> t.consultarPropiedadesUsuario("ana", false, false, false));
  }
}
