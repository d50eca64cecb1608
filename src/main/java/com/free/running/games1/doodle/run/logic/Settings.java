/*
 * Keeps game-wide state in static fields: a descending top-five score row for each level, a
 * six-entry flag array, and leaderboard text shown elsewhere. load and save pair each level with
 * its own external file through getFile, and each call also reads or writes the flag file. Files
 * hold one value per line. Any read or write failure is swallowed, leaving whatever values the
 * arrays already hold. addScore changes memory only, so a new score is persisted only by a later
 * save(level).
 */
package com.free.running.games1.doodle.run.logic;

import com.badlogic.gdx.Gdx;
import com.free.running.games1.doodle.run.DoodleRunner;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class Settings {
	

    public static String file;
    public static final String file1 = ".doodlerunV1.09_1";
    public static final String file2 = ".doodlerunV1.09_2";
    public static final String file3 = ".doodlerunV1.09_3";
    public static final String file4 = ".doodlerunV1.09_4";
    public static final String file5 = ".doodlerunV1.09_5";
    public static final String fileSound = ".doodlerunsoundV1.09";
    
    /**
     * Index 0 is read as the sound setting; indexes 1 to 5 are cleared one at a time by
     * markTutorialShown and read by World.
     */
    public static boolean[] soundEnabled = { true, true, true, true, true, true };
    /**
     * Each row is indexed by level minus one and kept in descending order by addScore.
     */
    public static final int[][] highscores = { new int[5], new int[5], new int[5], new int[5], new int[5] };
    
    public static String userGlobalScore = "...";
    public static ArrayList<DoodleScore>[] todayHighscores  = new ArrayList[5];
    public static ArrayList<DoodleScore>[] globalScores  = new ArrayList[5];
    public static String scoreRanking;
    public static String playerName;
    
    
    public static int currentChangeLevel;
    
    
    
    static{
    	
    	// Every level gets empty score lists up front, so readers never meet a null slot.
    	for(int i=0;i<5;i++){
    		globalScores[i]=new ArrayList<DoodleScore>(5);
    		todayHighscores[i] = new ArrayList<DoodleScore>(5);
    	}
    	
    	scoreRanking="...";
    	playerName="Player";
    }
    
    /**
     * Also stores the result in the shared file field; a level outside 1 to 5 matches no case and
     * returns whatever name was last selected, or null before any call.
     */
    public static String getFile(int level){
    	switch (level) {
		case 1: file=file1; break;
		case 2: file=file2; break;
		case 3: file=file3; break;
		case 4: file=file4; break;
		case 5: file=file5; break;
		}
    	return file;
    }
    
    public static void loadSound() {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(Gdx.files.external(fileSound).read()));
            // Exactly six lines are read; a short file makes parseBoolean(null) give false for
            // each missing line.
            for (int i = 0; i < 6; i++) {
                soundEnabled[i] = Boolean.parseBoolean(in.readLine());
            }
        } catch (Throwable e) {
            // :( It's ok we have defaults
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {
            }
        }
    }
    
    public static void load(int level) {
    	file=getFile(level);
        BufferedReader in = null;
        try {
            loadSound();
            in = new BufferedReader(new InputStreamReader(Gdx.files.external(file).read()));
            // Reading stops at the first failed parse, so earlier slots keep the new values and
            // later slots keep the old ones; e.g. a three-line file fills slots 0 to 2 only.
            for (int i = 0; i < 5; i++) {
                highscores[level-1][i] = Integer.parseInt(in.readLine());
            }
        } catch (Throwable e) {
            // :( It's ok we have defaults
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {
            }
        }
    }

    public static void saveSound() {
        BufferedWriter out = null;
        try {
            // While step 5 is still set, steps 1 to 5 are all set again before writing, so they
            // are written as pending.
            if (soundEnabled[5]) for (int i=1; i<6; i++) soundEnabled[i] = true;
            out = new BufferedWriter(new OutputStreamWriter(Gdx.files.external(fileSound).write(false)));
            for (int i = 0; i < 6; i++) {
                out.write(Boolean.toString(soundEnabled[i]));
                out.newLine();
            }
        } catch (Throwable e) {
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }
    }
    
    public static void save(int level) {
    	file=getFile(level);
        BufferedWriter out = null;
        try {
            // The score file is opened before saveSound rewrites the flag file, so one call
            // rewrites both.
            out = new BufferedWriter(new OutputStreamWriter(Gdx.files.external(file).write(false)));
            saveSound();
            for (int i = 0; i < 5; i++) {
                out.write(Integer.toString(highscores[level-1][i]));
                out.newLine();
            }
        } catch (Throwable e) {
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }
    }

    public static void addScore(int score,int level,long gameTime) {
    	
    	if (DoodleRunner.myActionResolver != null)
		{
		
    		DoodleRunner.myActionResolver.scoreOfLevelAndTime(level,score,gameTime);
			
			
			
		}
        // The first slot holding a smaller value takes the score, lower entries shift down and the
        // fifth falls off. E.g. 50,40,30,0,0 with score 35 stops at i=2 and becomes 50,40,35,30,0.
        // A score equal to an entry lands after it; one no larger than all five is dropped.
        for (int i = 0; i < 5; i++) {
            if (highscores[level-1][i] < score) {
                for (int j = 4; j > i; j--)
                    highscores[level-1][j] = highscores[level-1][j - 1];
                highscores[level-1][i] = score;
                break;
            }
            
        }
        
        
        
    }
    
    public static void markTutorialShown(int step){
    	Settings.soundEnabled[step] = false;
    }
    
 
	public static void setPlayerName(String name) {
		
		
			// A name longer than 10 characters keeps its first 11 and gets ".." appended, so 15
			// characters become 13; name must not be null.
			if (name.length() > 10) {
				playerName = name.substring(0, 11) + "..";


				
				
			} else {
				playerName = name;

				
				
			

		}

		
	}
	public static void setGlobalRank(int rank){
		
		scoreRanking =  rank+"";
		System.out.println("Setting global rank "+scoreRanking);
	}
	



	public static String getGlobalRank() {
		
		
		
		return scoreRanking;
	}



	public static void setGlobalScore(int userscore) {
		
		
		
		
		userGlobalScore = userscore+"";
		
		
	}

}
