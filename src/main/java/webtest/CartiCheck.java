package webtest;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class CartiCheck extends TimerTask {
  private int counter = 0;

  //Timer to schedule the repeated task
  public CartiCheck() {
    // The Timer's thread is not a daemon, so it keeps the JVM running after main returns.
    Timer t = new Timer();
    
    //Period is set to 5000ms for 5 seconds
    t.scheduleAtFixedRate(repeatedTask, 0, 5000);
  }

  public static void main(String[] args) { 
    new CartiCheck();
  }

  //A task for the Timer to schedule.
  TimerTask repeatedTask = new TimerTask() {
    public void run() {
       try {
           //Connecting to the Google search page
           Document docGoogle = Jsoup.connect(System.getProperty("google", "https://www.google.com") + "/search?q=playboi+carti+latest+release&oq=playboi+carti+latest+release&aqs=chrome..69i57j33l2.13645j1j9&sourceid=chrome&ie=UTF-8").get();
           // Yields an empty string when the selectors match nothing, so only the refresh line
           // prints.
           String latestGoogle = docGoogle.select(".srp.tbo.vasq").select(".Z0LcW").text();

           // Counts only successful fetches, because an IOException skips this line.
           counter++;

         //If album = Die Lit -> no new album
         //Else new album, if any
           if (latestGoogle.equals("Die Lit")) {System.out.println("Latest album on Google: \n" + latestGoogle + " -> no new album.");}
           else if (!latestGoogle.isEmpty()) {System.out.println("New Carti album: " + latestGoogle);}
           System.out.println("refreshed " + counter);
      } catch (IOException iox) {
          iox.printStackTrace();
      } 
    }
  };

  /**
   * Required because TimerTask's run is abstract; the Timer runs repeatedTask, not this object.
   */
  @Override
  public void run() {
  }

}
